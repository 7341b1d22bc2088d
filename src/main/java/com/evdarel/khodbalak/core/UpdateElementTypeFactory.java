/*
 * Picks the IUpdateElementType implementation for an update data object by its UpdateType,
 * covering channel, comment and notification updates.
 */
package com.evdarel.khodbalak.core;

public class UpdateElementTypeFactory {
	
	public static IUpdateElementType getUpdateElementType(IUpdateElementType.UpdadteElementDataObject inData) {
		IUpdateElementType res;
		switch(inData.UpdateType) {
			case GNSConstants.CHANNEL_UPDATE_ELEM_TYPE:
				res = new ChannelUpdateElem(inData);
				break;
			case GNSConstants.COMMENT_UPDATE_ELEM_TYPE:
				res = new CommentUpdateElem(inData);
				break;
			case GNSConstants.NOTIFICATION_UPDATE_ELEM_TYPE:
				res = new NotificationUpdateElem(inData);
				break;
			// Any other update type yields null, so callers must check the result before using it.
			default:
				res = null;
				break;
		}
		return res;
	}
}
