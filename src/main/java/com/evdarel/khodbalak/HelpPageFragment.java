/*
 * Shows one page of the help pager: it inflates the page layout and sets the text and image from
 * the resource ids that HelpScreen.HelpPagerAdaptor stores in its arguments under helpTextId and
 * helpImageId.
 */
package com.evdarel.khodbalak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdarel.khodbalak.core.GNSTools;

public class HelpPageFragment extends Fragment 
{
	TextView mHelpTextView;
	ImageView mHelpImageView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
        // Inflate the help page layout.
        View helpView = inflater
                .inflate(R.layout.help_page_fragment, container, false);
              
        mHelpTextView = (TextView) helpView.findViewById(R.id.help_page_text);
        mHelpTextView.setTypeface(GNSTools.getFontTypeFace(GNSTools.FontStyle.ROMAN));
        
        mHelpImageView = (ImageView) helpView.findViewById(R.id.help_screen_iamge);
        
        // Text and image resources of this page.
        int textId = getArguments().getInt("helpTextId", 0);
        int imgId = getArguments().getInt("helpImageId", 0);
               
        // getItem always sets both keys, so the 0 defaults are not reached on that path.
        mHelpTextView.setText(textId);
        mHelpImageView.setImageResource(imgId);
        
        return helpView;
    }

}
