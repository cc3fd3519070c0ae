package com.zalvarel.orbitor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class OrbitorAnimator extends Activity implements View.OnClickListener
{
	TextView text;
	ImageButton btUp,btBack,btDown,btNext;
	ImageView imodel,emission,absorption;
	OrbitorSurface orbitor;
	int atomNumber;
	String atomName;
	/**
	 * Drawable resource names: model is the atom image, spectre the emission image ("_e") and
	 * spectra the absorption image ("_a").
	 */
	String model,spectre,spectra;

	WebView html;
	
	String[] atoms;
	
	/**
	 * Superscript opening tag, so Html.fromHtml renders electron counts raised.
	 */
	private static final String SUP="<sup>";
	
	/**********************************
	 * AdView
	 */
	private AdView adView;
	
	/*On create, comes with an animator.xml available in res/layout.*/
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // The window feature has to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animator);
        
        /***************************************************
         * ADS
         * ****************************************************/
    	// Create the adView
    	adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    	
        // Lookup the LinearLayout given the id adLayout
        LinearLayout layout = (LinearLayout)findViewById(R.id.adLayout);
        // Add the adView to it
        layout.addView(adView);
        
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        
        /****************************************************
         * INIT 
         * ****************************************************/
        btBack=(ImageButton)findViewById(R.id.btback);
        btBack.setOnClickListener(this);
        btUp=(ImageButton)findViewById(R.id.btup);
        btUp.setOnClickListener(this);
        btDown=(ImageButton)findViewById(R.id.btdown);
        btDown.setOnClickListener(this);
        btNext=(ImageButton)findViewById(R.id.btnext);
        btNext.setOnClickListener(this);
        
        text=(TextView)findViewById(R.id.mathmodel);
        
        imodel=(ImageView)findViewById(R.id.model);
        emission=(ImageView)findViewById(R.id.spectre);
        absorption=(ImageView)findViewById(R.id.spectra);
        
        orbitor=(OrbitorSurface)findViewById(R.id.glsurface);
        
        // Element names in atomic-number order; index atomNumber-1 gives the dialog title.
        atoms = getResources().getStringArray(R.array.atoms);
        
        Bundle extra = this.getIntent().getExtras();
        
        atomName = extra.getString("atomname");
        // Falls back to 1 when the extra is absent.
        atomNumber = extra.getInt("atomnumber", 1);
        
        orbitor.setAtomNumber(atomNumber);
        
        /*The electron configuration is computed and shown as HTML.*/
        text.setText(Html.fromHtml("Electron Configuration:"+computeEConfiguration(atomNumber)));
        
        
        //look up the drawable resources by name
        model = "atom"+String.valueOf(atomNumber);
        // Spectrum images exist by number only for 1..98. Higher numbers use the shared fallback
        // images, while the model image is named by number for every atom.
        if((0<atomNumber)&&(atomNumber<=98)) 
        {
        spectre = "spectra"+String.valueOf(atomNumber)+"_e";
        spectra = "spectra"+String.valueOf(atomNumber)+"_a";
        }
        else //fallback images for atoms above 98
        {
        	spectre = "spectranecunoscut_e";
            spectra = "spectranecunoscut_a";
        }
        // getIdentifier returns 0 when no drawable has that name.
        int id=getResources().getIdentifier(model, "drawable", getPackageName());
        imodel.setImageResource(id);
        id=getResources().getIdentifier(spectre, "drawable", getPackageName());
        emission.setImageResource(id);
        id=getResources().getIdentifier(spectra, "drawable", getPackageName());
        absorption.setImageResource(id);
    }
    
    public void onDestroy() 
    {
    	adView.destroy();
    	super.onDestroy();
    }
    
    @Override
    protected void onPause() 
    {
    	super.onPause();
    }
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    }

	/**
	 * The refresh steps in the up and down branches repeat those in onCreate and must stay in step
	 * with them.
	 */
	public void onClick(View v) 
	{
		if(v==btUp)
		{
			// Up moves to the previous element and stops at 1.
			if(atomNumber>1)
			{
				atomNumber--;
				text.setText(Html.fromHtml("Electron Configuration:"+computeEConfiguration(atomNumber)));
				orbitor.setAtomNumber(atomNumber);
				model = "atom"+String.valueOf(atomNumber);
				if((0<atomNumber)&&(atomNumber<=98)) 
		        {
		        spectre = "spectra"+String.valueOf(atomNumber)+"_e";
		        spectra = "spectra"+String.valueOf(atomNumber)+"_a";
		        }
		        else //fallback images for atoms above 98
		        {
		        	spectre = "spectranecunoscut_e";
		            spectra = "spectranecunoscut_a";
		        }
				int id=getResources().getIdentifier(model, "drawable", getPackageName());
		        imodel.setImageResource(id);
		        id=getResources().getIdentifier(spectre, "drawable", getPackageName());
		        emission.setImageResource(id);
		        id=getResources().getIdentifier(spectra, "drawable", getPackageName());
		        absorption.setImageResource(id);
			}
		}
		else if(v==btDown)
		{
			// Down moves to the next element and stops at 118, the last number the configuration
			// code and the name array cover.
			if(atomNumber<118)
			{	
				atomNumber++;
				text.setText(Html.fromHtml("Electron Configuration:"+computeEConfiguration(atomNumber)));
				orbitor.setAtomNumber(atomNumber);
				model = "atom"+String.valueOf(atomNumber);
				if((0<atomNumber)&&(atomNumber<=98)) 
		        {
		        spectre = "spectra"+String.valueOf(atomNumber)+"_e";
		        spectra = "spectra"+String.valueOf(atomNumber)+"_a";
		        }
		        else //fallback images for atoms above 98
		        {
		        	spectre = "spectranecunoscut_e";
		            spectra = "spectranecunoscut_a";
		        }
				int id=getResources().getIdentifier(model, "drawable", getPackageName());
		        imodel.setImageResource(id);
		        id=getResources().getIdentifier(spectre, "drawable", getPackageName());
		        emission.setImageResource(id);
		        id=getResources().getIdentifier(spectra, "drawable", getPackageName());
		        absorption.setImageResource(id);
			}
		}
		else if(v==btBack)
		{
			this.finish();
		}
		else if(v==btNext)
		{
	        //Display the element's html page in a dialog
	        final Dialog dialog = new Dialog(OrbitorAnimator.this);
	        dialog.setContentView(R.layout.htmldialog);
	        dialog.setTitle("Orbitor::"+atoms[atomNumber-1]);
	        dialog.setCancelable(true);
	        html=(WebView)dialog.findViewById(R.id.htmlLoader);
	        html.loadUrl("file:///android_asset/elements/"+String.valueOf(atomNumber)+".htm");
	        dialog.show();
	        
		}
		
	}
	
	/*Fills the subshells in order until all electrons are placed.*/
	private String computeEConfiguration(int ato)
	{
		StringBuilder eConf;
		// Numbers 24 and 29 are written out because their configurations break the filling order:
		// 4s holds 1 electron while 3d holds 5 or 10.
		if(ato==24)
		{
			eConf = new StringBuilder("1s"+SUP+"2</sup> 2s"+SUP+"2</sup> 2p"+SUP+"6</sup> 3s"+SUP+"2</sup> 3p"+SUP+"6</sup> 4s"+SUP+"1</sup> 3d"+SUP+"5</sup>");
		}
		else if(ato==29)
		{
			eConf = new StringBuilder("1s"+SUP+"2</sup> 2s"+SUP+"2</sup> 2p"+SUP+"6</sup> 3s"+SUP+"2</sup> 3p"+SUP+"6</sup> 4s"+SUP+"1</sup> 3d"+SUP+"10</sup>");
		}
		else
		{
			eConf = new StringBuilder();
			// v walks the 19 subshells in filling order: 1s 2s 2p 3s 3p 4s 3d 4p 5s 4d 5p 6s 4f 5d
			// 6p 7s 5f 6d 7p. Their capacities total 118. No case handles v beyond 19, so callers
			// keep ato within 1..118. An ato of 0 or less returns an empty string.
			int v=1;
			// Each step takes min(remaining, capacity) and subtracts it. For example, ato=8 gives
			// "1s2 2s2 2p4", each term followed by a space.
			while(ato>0)
			{
				switch(v)
				{
				case 1:
				{   //this is the 1s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("1s"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 2:
				{   //this is the 2s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("2s"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 3:
				{   //this is the 2p ato config.
					int cp=getp(ato);
					ato = ato-cp;
					eConf.append("2p"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 4:
				{   //this is the 3s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("3s"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 5:
				{   //this is the 3p ato config.
					int cp=getp(ato);
					ato = ato-cp;
					eConf.append("3p"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 6:
				{   //this is the 4s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("4s"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 7:
				{   //this is the 3d ato config.
					int cp=getd(ato);
					ato = ato-cp;
					eConf.append("3d"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 8:
				{   //this is the 4p ato config.
					int cp=getp(ato);
					ato = ato-cp;
					eConf.append("4p"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 9:
				{   //this is the 5s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("5s"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 10:
				{   //this is the 4d ato config.
					int cp=getd(ato);
					ato = ato-cp;
					eConf.append("4d"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 11:
				{   //this is the 5p ato config.
					int cp=getp(ato);
					ato = ato-cp;
					eConf.append("5p"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 12:
				{   //this is the 6s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("6s"+SUP+cp+"</sup> ");
					v++;
				} break;
				case 13:
				{   //this is the 4f ato config.
					int cp=getf(ato);
					ato = ato-cp;
					eConf.append("4f"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 14:
				{   //this is the 5d ato config.
					int cp=getd(ato);
					ato = ato-cp;
					eConf.append("5d"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 15:
				{   //this is the 6p ato config.
					int cp=getp(ato);
					ato = ato-cp;
					eConf.append("6p"+SUP+cp+"</sup> ");
					
				}v++;break;
				case 16:
				{   //this is the 7s ato config.
					int cp=gets(ato);
					ato = ato-cp;
					eConf.append("7s"+SUP+cp+"</sup> ");
					v++;
				} break;
				case 17:
				{   //this is the 5f ato config.
					int cp=getf(ato);
					ato = ato-cp;
					eConf.append("5f"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 18:
				{   //this is the 6d ato config.
					int cp=getd(ato);
					ato = ato-cp;
					eConf.append("6d"+SUP+cp+"</sup> ");
					
				} v++;break;
				case 19:
				{   //this is the 7p ato config.
					int cp=getp(ato);
					ato = ato-cp;
					eConf.append("7p"+SUP+cp+"</sup> ");
					
				}v++;break;
				}
			}
		}
		
		return eConf.toString();
	}
	
	/**
	 * An s subshell holds at most 2 electrons; returns whatever remains if fewer.
	 */
	private int gets(int i)
	{
		if(i>=2) 
		{
			return 2;
		}
		return i;
	}
	
	/**
	 * A p subshell holds at most 6 electrons.
	 */
	private int getp(int i)
	{
		if(i>=6) 
		{
			return 6;
		}
		return i;
	}
	/**
	 * A d subshell holds at most 10 electrons.
	 */
	private int getd(int i)
	{
		if(i>=10) 
		{
			return 10;
		}
		return i;
	}
	/**
	 * An f subshell holds at most 14 electrons.
	 */
	private int getf(int i)
	{
		if(i>=14) 
		{
			return 14;
		}
		return i;
	}
	
}
