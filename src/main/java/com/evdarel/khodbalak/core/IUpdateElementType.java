/*
 * Defines the contract for entries in a mixed list of updates: each implementation exposes its own
 * fields for display, builds its own row view and handles its own click, so one list can hold
 * several element kinds.
 */
package com.evdarel.khodbalak.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public interface IUpdateElementType {	
	
	    /**
	     * Classes nested in an interface are implicitly public and static, so this can be created
	     * without an implementing instance.
	     */
	    public class UpdadteElementDataObject {
	         public int _id;
	         public String Thumbinal;
	         public String Body;
	         public Date CreationDate;
	         public String CreationDateString;
	         public int ElemId;
	         public int UpdateType;
             public boolean isExpire;
             public boolean isViewed;
	         public Object Tag;
	    }
	
	    public class Holder {
	    	TextView body;
	    	TextView time;
	    	CircleImageView icon;
	    	ImageView newIndicatorIcon;
	    }
	    
	    public int getUpdateElemType();
	    public int getElemId();
	    public Date getCreationDate();
	    public String getBodyInfoText();
	    public String getThumbinalURL();
	    public String getCreationDateAsString();
	    public int get_id();
		public boolean getIsExpired();
		public boolean getIsViewed();
	    
		public View getView(View convertView,ViewGroup parent);  
	    
	    public void handleOnItemClick(Context ctx);  
}
