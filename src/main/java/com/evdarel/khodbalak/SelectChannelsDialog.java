/*
 * Shows a dialog listing the active user's channels, each with a checkbox, so the user can turn
 * notifications from each channel on or off. Both the checkbox click listener and list row clicks
 * write receive_notification_from_channel on the ChannelSettings object and record it in
 * mSelectedChannels keyed by ChannelId. The positive button saves every recorded entry through
 * DataManager and notifies the host activity. The host must implement OnChannelsSelectedListener;
 * it is captured in onAttach, before the dialog is built.
 */
package com.evdarel.khodbalak;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evdarel.khodbalak.core.ChannelSettings;
import com.evdarel.khodbalak.core.DataManager;
import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.core.GNSTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectChannelsDialog extends DialogFragment implements AdapterView.OnItemClickListener {

	
	/* The activity that creates an instance of this dialog fragment must
     * implement this interface in order to receive event callbacks. */
	public interface OnChannelsSelectedListener{
		/**
		 * Called after the positive button, and only when at least one channel was recorded.
		 */
		public void onChannelsSelectedDone();
		public void onChannelsSelectedCancel();
	}
	
	OnChannelsSelectedListener mCallback;
	
	ArrayList<ChannelSettings> mAllChannels; 
	/**
	 * Keyed by ChannelId, so tapping the same channel several times keeps one entry holding its
	 * last state. Unchecked channels are stored too, so switching one off is saved as well.
	 */
	Map<Long ,ChannelSettings> mSelectedChannels= new HashMap<Long, ChannelSettings>();
	
	SelectChannelAdaptor adaptor;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Loaded each time the dialog is created; the adapter reads this list, so it must be set
		// before the adapter is attached.
		mAllChannels = DataManager.getInstance().getAllChannelSettingsForUserId(DataManager.getInstance().getActiveUserId());		
				 	// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				
		
				
		View dlg = getActivity().getLayoutInflater().inflate(R.layout.select_channels_dialog, null);
		ListView lisView = (ListView)dlg.findViewById(R.id.listView);
		
		 adaptor = new SelectChannelAdaptor();
		
		lisView.setAdapter(adaptor);
		lisView.setOnItemClickListener(this);
		 // Set the layout for the dialog
		builder.setView(dlg)
	               .setPositiveButton(R.string.yes_btn_txt, new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                	   // Only recorded channels are written; rows the user never touched are
	                	   // not saved again.
	                	   for(Map.Entry<Long, ChannelSettings> entry : mSelectedChannels.entrySet())
	                	   {
	                		   DataManager.getInstance().addChannelSettings(entry.getValue());
	                	   }
	                	   
	                	   // With nothing recorded the host is not told, so confirming without
	                	   // edits has no further effect.
	                	   if(mSelectedChannels.size()>0)
	                	   {
	                		   mCallback.onChannelsSelectedDone();
	                	   }
	                	   
	                   }
	               })
	               .setNegativeButton(R.string.no_btn_txt, new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int id) {
	                       // Only the save through DataManager is skipped; flag changes already
	                       // made on the ChannelSettings objects in mAllChannels stay in memory.
	                       SelectChannelsDialog.this.getDialog().cancel();
	                   }
	               });      
	        // Create the AlertDialog object and return it
	    return builder.create();
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast fails fast with a ClassCastException when the host lacks the listener, so
		// mCallback can be used without a null check later.
		super.onAttach(activity);
		  // Verify that the host activity implements the callback interface
        try {
            // Keep the host as the listener so we can send events to it
            mCallback = (OnChannelsSelectedListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
	}
	
	class SelectChannelAdaptor extends BaseAdapter
	{
		@Override
		public int getCount() {
			return mAllChannels.size();
		}

		@Override
		public ChannelSettings getItem(int position) {
			return mAllChannels.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			Holder h;
			// Views are inflated and wired only when no recycled row is offered; a recycled row
			// keeps its Holder and listener and is only rebound below.
			if (convertView == null) {
				h= new Holder();
				
				convertView = LayoutInflater.from(GNSApplication.getAppContext().getApplicationContext()).inflate(R.layout.select_channels_list_item, parent, false);
				h.textView = (TextView)convertView.findViewById(R.id.TextView);
				h.textView.setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN));;
				h.check = (CheckBox)convertView.findViewById(R.id.selected_checkbox);
				h.check.setTag(position);
				
				h.check.setOnClickListener(new View.OnClickListener()
		         {         	 public void onClick(View v) 
		                 {      boolean isChecked;
		                 		CheckBox cb= (CheckBox)v;
		                 		// The tag holds the row's ChannelSettings, reset on every bind
		                 		// below, so a recycled checkbox acts on the item it currently
		                 		// shows.
		                 		ChannelSettings _item= (ChannelSettings)cb.getTag();
		                 		isChecked= cb.isChecked();
		                 		
		                         //When check is clicked
		                 		if (isChecked)
	                         	{
		                 			// Both branches store the item, so an uncheck is saved as 0
		                 			// rather than dropped.
		                 			_item.receive_notification_from_channel=1;	//set the receive notifications flag
		                 			mSelectedChannels.put(_item.ChannelId, _item);
	                 			}
		                 		else
			                 	{
	                 				_item.receive_notification_from_channel=0;	//set the receive notifications flag
			                 		mSelectedChannels.put(_item.ChannelId, _item);
			                 	}
		                 }
		          }); 
				
				convertView.setTag(h);
			} else {
				h = (Holder)convertView.getTag();
			}
			
			ChannelSettings item = getItem(position);
			
			h.textView.setText(item.ChannelName);
			// Rebinding sets the box from the stored flag, so a recycled row shows its own item's
			// state and not that of the row it last held.
			h.check.setChecked((item.receive_notification_from_channel==1 ? true : false));
			h.check.setTag(item);
			
			return convertView;
		}
		
		class Holder 
		{	
			TextView textView;
			CheckBox check;
			int pos;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

		// The checkbox is read as it is, not toggled; clicking a row whose box shows checked
		// simply records 1 for that item again.
		ChannelSettings _item= mAllChannels.get(pos);	//get the item at the given position
        CheckBox cb= (CheckBox)v.findViewById(R.id.selected_checkbox);	//get the associated checkbox
        
        if(cb.isChecked())	//when checkbox is checked
    	{
	        _item.receive_notification_from_channel=1;	//set the receive notifications flag
    	}
        else if(!cb.isChecked())
    	{
    		_item.receive_notification_from_channel=0;	//set the receive notifications flag
    	}
        
        // Stored even when the flag did not change, so tapping any row marks its channel for
        // saving.
        mSelectedChannels.put(_item.ChannelId, _item);
    
    }
}
