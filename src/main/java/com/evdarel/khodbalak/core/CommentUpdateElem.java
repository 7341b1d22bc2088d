/*
 * Only passes its data to NotificationUpdateElem; all display and click behaviour is inherited.
 */
package com.evdarel.khodbalak.core;

/**
 * List entry for new comments or fake reports on the user's own incident. ElemId is the
 * notification id (Tag may hold the MiniNotification), so it is shown and opened like a
 * notification entry.
 */
public class CommentUpdateElem extends NotificationUpdateElem {

	public CommentUpdateElem(UpdadteElementDataObject dataObj) {
		super(dataObj);
	}
}
