/*
 * Backs the navigation drawer list. Each DrawerListItem holds a string and icon resource, a count,
 * a new-indicator flag and a soon flag, and getView draws it into a drawer_list_item row reused
 * through a ViewHolder. Soon items are reported disabled to the list and greyed out in the row,
 * and their title is gray with its last six characters in red. A count above zero appears in a
 * button on the row. The activity class and callback on each item are stored here but never read
 * in this file.
 */
package com.evdarel.khodbalak;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdarel.khodbalak.core.GNSApplication;
import com.evdarel.khodbalak.core.GNSTools;

import java.util.ArrayList;

public class DrawerListAdaptor extends BaseAdapter {

	/**
	 * Keeps the row's child views in the row's tag, so a reused row skips the findViewById
	 * lookups.
	 */
	static private class ViewHolder {
		public ImageView item_icon;
		public TextView item_text;
		public Button left_new_icon;
        public ImageView item_new_indication_icon;
	}
	
	static public interface DrawerListItemOnClickCallBack {
		public void OnDrawerItemClicked(DrawerListItem item);
	} 
		
	static public class DrawerListItem {
		DrawerListItem(boolean soon, int itemText,int icon,int count,boolean newIndicator, Class<?> activityClass,DrawerListItemOnClickCallBack callback) {
			this.item_Icon_id=icon;
			this.item_text_id=itemText;
			this.left_Icon_count=count;
			this.mActivityClass=activityClass;
			this.isNewIndicator=newIndicator;
			this.mOnCallback=callback;
            this.mSoon=soon;
		}
		
		public Class<?> mActivityClass;
		public int item_Icon_id;
		public int item_text_id;
		public int left_Icon_count;
		public boolean isNewIndicator;
		public DrawerListItemOnClickCallBack mOnCallback;
        public boolean mSoon;
	}

	private ArrayList<DrawerListItem> mItems;
	
	public DrawerListAdaptor(ArrayList<DrawerListItem> items) {
		this.mItems = items;
	}

	@Override
	public int getCount() {
		return this.mItems.size();
	}

    @Override
    public boolean areAllItemsEnabled() {
        for (DrawerListItem item : mItems) {
            if (item.mSoon) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // Soon items report disabled, so the list ignores taps on them.
        return !mItems.get(position).mSoon;
    }

    @Override
	public DrawerListItem getItem(int position) {
		return this.mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){									
			convertView = LayoutInflater.from(GNSApplication.getAppContext()).inflate(
					R.layout.drawer_list_item, parent,false);

			holder = new ViewHolder();
		    holder.item_icon = (ImageView)convertView.findViewById(R.id.drawer_item_icon);
		    holder.item_text = (TextView)convertView.findViewById(R.id.drawer_item_text);
		    holder.left_new_icon= (Button)convertView.findViewById(R.id.drawer_item_left_btn);
            holder.item_new_indication_icon= (ImageView)convertView.findViewById(R.id.new_indicator_icn);
			// The font is set only on newly inflated rows, because reused rows keep the font they
			// already have.
			Typeface romanFont=GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN);
		    holder.item_text.setTypeface(romanFont);
		    convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		DrawerListItem item = getItem(position);
		
		holder.item_icon.setImageResource(item.item_Icon_id);

        if (item.mSoon) {
            SpannableString electircityTitle = new SpannableString(GNSApplication.getAppContext().getResources().getString(item.item_text_id));
            // This TypefaceSpan takes a context and a font file name. It is not imported, so it
            // resolves to the class of that name in this package.
            electircityTitle.setSpan(new TypefaceSpan(GNSApplication.getAppContext(), "HelveticaNeueLTArabic-Roman.ttf"), 0, electircityTitle.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The last six characters are red and the rest gray; for example, a 20-character title
            // is gray over 0–14 and red over 14–20. Soon titles must be at least six characters
            // long, or the span end becomes negative.
            electircityTitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, electircityTitle.length()-6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            electircityTitle.setSpan(new ForegroundColorSpan(Color.RED), electircityTitle.length()-6, electircityTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.item_text.setText(electircityTitle);
            holder.item_text.setEnabled(false);
            holder.left_new_icon.setEnabled(false);
            holder.item_new_indication_icon.setEnabled(false);
        } else {
            holder.item_text.setText(item.item_text_id);
            // a reused row may come from a soon item
            holder.item_text.setEnabled(true);
            holder.left_new_icon.setEnabled(true);
            holder.item_new_indication_icon.setEnabled(true);
        }

		// A count of 0 or less hides the button. Both branches set the visibility, so a reused row
		// never keeps a count from the item it showed before.
		if (item.left_Icon_count>0) {
			holder.left_new_icon.setVisibility(View.VISIBLE);
			holder.left_new_icon.setText(String.valueOf(item.left_Icon_count));
		} else {
			holder.left_new_icon.setVisibility(View.GONE);
		}
		
		// Both branches set the indicator's visibility too, so it is correct on reused rows.
		if (item.isNewIndicator) {
			holder.item_new_indication_icon.setVisibility(View.VISIBLE);
		} else {
			holder.item_new_indication_icon.setVisibility(View.GONE);
		}

		return convertView;
		
	}

}
