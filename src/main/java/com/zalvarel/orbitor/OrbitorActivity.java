package com.zalvarel.orbitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class OrbitorActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener
{
	/*The list of atoms and the data behind it.*/
    private ListView listOfAtoms;
    String[] atomArray;
    ArrayAdapter<String> adapter;
    ListAdapter atomList;
    
    /*AdView*/
    private AdView adView;
    
	/*On create, comes with a main.xml available in res/layout.*/
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        /*In main.xml, there are some view neccesary for this activity:
         * listOfAtoms - is the list on the screen containing all the atomic elements. */
        
        /***************************************************
         * ADS
         * ****************************************************/
	// Create the adView
    	adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        //get the layout from xml, and add adview.
    	RelativeLayout layout = (RelativeLayout)findViewById(R.id.relativeLayout1);
        layout.addView(adView);
        
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        
        EditText searchAtom = (EditText)findViewById(R.id.editText1); 
        listOfAtoms = (ListView)findViewById(R.id.listView1);
        
        //With this method will capture selection event and will respond.
        listOfAtoms.setOnItemClickListener(this);
        
        /*The list is filtered whenever the search text changes. */
        searchAtom.addTextChangedListener(this);
        
        /*Enables the text filtering for this view. If filtering is enabled, 
         * and the view's adapter supports Filtering, a filtering window will appear.*/
        listOfAtoms.setTextFilterEnabled(true);
        
        /*The initial adapter holds all the atom names; copy them into atomArray.*/
        atomList = listOfAtoms.getAdapter();
        // The initial adapter comes from the layout, and its order defines atomic numbers: entry i
        // is element i+1. Copy it here, before any search replaces the adapter, because later
        // lookups index this array.
        atomArray = new String[atomList.getCount()];
        for(int i=0; i< atomList.getCount(); i++)
        	atomArray[i] = (String)atomList.getItem(i);
    }

    public void onDestroy() 
    {
    	// Release the ad view before the activity itself is torn down.
    	adView.destroy();
    	super.onDestroy();
    }
    
    /*Function called after the text into edittext was changed. */
	public void afterTextChanged(Editable s) 
	{
		/*Fill this array with the atoms matching the search text*/
		ArrayList<String> tmpList = new ArrayList<String>();    	
	
		for(int i=0; i<atomArray.length; i++ )
		{
			// The match is a case-insensitive substring test. Empty text matches every entry, so
			// clearing the box restores the full list.
			if(atomArray[i].toLowerCase().contains(s.toString().toLowerCase()))
				tmpList.add(atomArray[i]);
		}
		
		// If no name matches and the text has no digits, neither branch below runs and the list
		// keeps its previous contents.
		if(tmpList.size() > 0)
		{
			/*Convert tmpList back to an array*/
			String[] finalListOfAtoms = tmpList.toArray(new String[tmpList.size()]);
			
			/*Creates a new adapter containing finalListOfAtoms. 
			 * First param is the context. 
			 * Second param is the layout. 
			 * Third, finalListOfAtoms is the array of string containing all the selected atoms.
			 * */
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,finalListOfAtoms);
			/*Now the list shows the filtered elements*/
        	listOfAtoms.setAdapter(adapter);
		}
		else
		{
			//in this situation we should search by atomic number
			if(containsOnlyNumbers(s.toString()))
			{
				// Stays 0 if parsing fails, e.g. a digit string too long for an int. That fails
				// the range check and shows the toast.
				int atomic_number = 0;
				try
				{
					atomic_number=Integer.valueOf(s.toString());
				}
				catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
				// The upper bound assumes atomArray holds at least 118 entries. For example, "6"
				// shows atomArray[5].
				if((1<=atomic_number)&&(atomic_number<=118))
				{
				String[] tmp = new String[1];
				tmp[0]=atomArray[atomic_number-1];
				/*Creates a new adapter containing only the selected atom. 
				 * First param is the context. 
				 * Second param is the layout. 
				 * Third, tmp is the array of string containing the selected atom.
				 * */
				adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,tmp);
				/*Now the list shows the filtered elements*/
	        	listOfAtoms.setAdapter(adapter);
				}
				else
				{
					Toast msg = Toast.makeText(getApplicationContext(), "Atomic Number must be between 1 and 118!", Toast.LENGTH_SHORT);
					msg.show();
				}
			}
			else if(containsNumber(s.toString()))
			{
				// Text that mixes letters and digits can be neither a name nor a number, so the
				// full list is shown again.
				Toast msg = Toast.makeText(getApplicationContext(), "Invalid Atomic Number or Atom Name!", Toast.LENGTH_SHORT);
				msg.show();
				adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,atomArray);
				/*Now the list shows all the elements again*/
	        	listOfAtoms.setAdapter(adapter);
			}
			
			
		}
	}

	/*Function called before the text into edittext are changing*/
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {}

	/*Function called on text was changed*/
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {}

	/**
	 * Returns false for null or empty input. Character.isDigit decides what counts as a digit.
	 */
	public boolean containsOnlyNumbers(String str) 
	{

		//It can't contain only numbers if it's null or empty...
		if (str == null || str.length() == 0)
			return false;

		for (int i = 0; i < str.length(); i++) 
		{

			//If we find a non-digit character we return false.
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Returns true at the first digit found.
	 */
	public boolean containsNumber(String str) 
	{

		//It can't contain a number if it's null or empty...
		if (str == null || str.length() == 0)
			return false;

		for (int i = 0; i < str.length(); i++) 
		{

			//If we find a digit character we return true.
			if (Character.isDigit(str.charAt(i)))
				return true;
		}
		return false;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (parent instanceof ListView)
		{
			// The position refers to the current, possibly filtered adapter, not the atomic
			// number. The number is therefore found by searching the full array below.
			String atomName = (String) this.listOfAtoms.getItemAtPosition(position);
			
			String atomLName = atomName.toLowerCase();
			
			boolean stop = false;
			int atomNumber = 1;
			int i = -1;
			
			//the atomic number is the position of the atom in the full list
			while(!stop && i<atomArray.length)
			{
				i++;
				
				if(atomArray[i].toLowerCase().equals(atomLName))
				{
					stop = true;
					atomNumber = i+1;
					
				}
			}
			
			// The extra keys "atomname" and "atomnumber" must match the ones OrbitorAnimator
			// reads.
			Intent launchIntent = new Intent(OrbitorActivity.this, OrbitorAnimator.class);
			Bundle extra = new Bundle();
			extra.putString("atomname", atomName);
			extra.putInt("atomnumber", atomNumber);
			launchIntent.putExtras(extra);
			startActivity(launchIntent);
			
		}
	}
}
