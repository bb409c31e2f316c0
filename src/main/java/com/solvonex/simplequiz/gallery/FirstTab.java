/*
 * Supplies a fragment that shows a fixed two-level list: ten group headings, each of which expands
 * into entries whose text is a name, sometimes followed by a newline and a paragraph of
 * description. onCreate builds the heading list and the heading-to-entries map through
 * prepareListData and wraps them in an ExpandListAdapter. onCreateView later inflates the layout
 * and attaches that adapter to the ExpandableListView. This relies on the fragment lifecycle
 * calling onCreate before onCreateView, so the adapter already exists when it is attached. Every
 * string is written inline, and nothing is read from outside the class.
 */
package com.solvonex.simplequiz.gallery;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.solvonex.simplequiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the data and the adapter in instance fields, so onCreate builds them once and onCreateView
 * can reuse them each time the view hierarchy is recreated.
 */
public class FirstTab extends Fragment {
 
    /**
     * Root of the inflated layout, replaced on every onCreateView call.
     */
    View rootView;
    /**
     * Keys must be the exact heading strings held in listDataHeader, because each child list is
     * stored under the same string taken from that list.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Gives the display order of the headings, which the HashMap on its own would not preserve.
     */
    List<String> listDataHeader;
    ExpandableListView expListView;
    /**
     * Created in onCreate and only attached in onCreateView, so it must be non-null before the
     * view is built.
     */
    ExpandListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here would add it a second time.
        rootView = inflater.inflate(R.layout.fragment_firsttab, container, false);
        expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
        expListView.setAdapter(listAdapter);
        return rootView;
    }
    /**
     * The framework calls this before onCreateView, which is why onCreateView can attach an
     * adapter that is already built.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Both fields must be filled before the adapter is constructed, because the constructor
        // receives the current heading list and map.
        prepareListData();
        listAdapter = new ExpandListAdapter(getActivity(), listDataHeader, listDataChild);
        // Reassigns both fields to new collections that hold the same content as the ones just
        // passed to the adapter.
        prepareListData();



    }
    /**
     * Creates new collections on every call instead of appending to the old ones, so calling it
     * again never produces duplicate headings or entries.
     */
    private void prepareListData() {
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The heading order set by these adds is the order used when the map is filled below.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // Adding header data
        listDataHeader.add("Boeing");
        listDataHeader.add("Airbus");
        listDataHeader.add("Embraer");
        listDataHeader.add("Bombardier");
        listDataHeader.add("McDonnell Douglas");
        listDataHeader.add("Cessna");
        listDataHeader.add("de Hallivand");
        listDataHeader.add("Dassault Falcon");
        listDataHeader.add("Learjet");
        listDataHeader.add("Pilatus");

        // Adding child data
        List<String> plane1 = new ArrayList<String>();
        // Each entry packs a title and a description into one string: the text before the first
        // "\n" is the model name, here "717", and the rest is the description.
        plane1.add("717\nThe Boeing 717 is a twin-engine, single-aisle jet airliner, developed for the 100-seat market. The airliner was designed and marketed by McDonnell Douglas as the MD-95, a third-generation derivative of the DC-9. Capable of seating of up to 117 passengers, the 717 has design range of 2,060 nautical miles (3,820 km). The aircraft is powered by two Rolls-Royce BR715 turbofan engines.");
        plane1.add("737\nThe Boeing 737 is a short- to medium-range twinjet narrow-body airliner. Originally developed as a shorter, lower-cost twin-engined airliner derived from Boeing's 707 and 727, the 737 has developed into a family of nine passenger models with a capacity of 85 to 215 passengers. The 737 is Boeing's only narrow-body airliner in production, with the -600, -700, -800, and -900ER variants currently being built.");
        plane1.add("747\nThe Boeing 747 is a wide-body commercial airliner and cargo transport aircraft, often referred to by its original nickname, Jumbo Jet, or Queen of the Skies. It is among the world's most recognizable aircraft and was the first wide-body ever produced.");
        plane1.add("757\nThe Boeing 757 is a mid-size, narrow-body twin-engine jet airliner that was designed and built by Boeing Commercial Airplanes. It is the manufacturer's largest single-aisle passenger aircraft and was produced from 1981 to 2004.");
        plane1.add("767\nThe Boeing 767 is a mid- to large-size, long-range, wide-body twin-engine jet airliner built by Boeing Commercial Airplanes. It was the manufacturer's first wide-body twinjet and its first airliner with a two-crew glass cockpit.");
        plane1.add("777\nThe Boeing 777 is a family of long-range wide-body twin-engine jet airliners developed and manufactured by Boeing Commercial Airplanes. It is the world's largest twinjet and has a typical seating capacity for 314 to 451 passengers, with a range of 5,235 to 9,380 nautical miles.");
        plane1.add("C-17\nThe Boeing C-17 Globemaster III is a large military transport aircraft. It was developed for the United States Air Force (USAF) from the 1980s to the early 1990s by McDonnell Douglas.");
        // Adding child data
        List<String> plane2 = new ArrayList<String>();
        plane2.add("A319\nThe Airbus A320 family consists of short- to medium-range, narrow-body, commercial passenger jet airliners manufactured by Airbus. The family includes the A318, A319, A320 and A321, and the ACJ business jet.");
        // Some entries are only a name with no newline, so any code that splits these strings
        // cannot assume a description part is present.
        plane2.add("A320");
        plane2.add("A330\nThe Airbus A330 is a wide-body twin-engine jet airliner made by Airbus, a division of EADS. Versions of the A330 have a range of 7,400 to 13,430 kilometres (4,000 to 7,250 nmi) and can accommodate up to 335 passengers in a two-class layout or carry 70 tonnes (150,000 lb) of cargo.");
        plane2.add("A340\nThe Airbus A340 is a long-range four-engine wide-body commercial passenger jet airliner. Developed and produced by Airbus Industrie,[Nb 1] a consortium of European aerospace companies, which is now fully owned by EADS, the A340 was assembled at Toulouse, France. It seats up to 375 passengers in the standard variants and 440 in the stretched −600 series.");
        plane2.add("A380\nThe Airbus A380 is a double-deck, wide-body, four-engine jet airliner. It is the world's largest passenger airliner; many airports have upgraded their facilities to accommodate it because of its size.");

        // Adding child data
        List<String> plane3 = new ArrayList<String>();
        plane3.add("E145\nThe Embraer ERJ 145 family is a series of regional jets produced by Embraer, a Brazilian aerospace company. Family members include the ERJ 135 (37 passengers), ERJ 140 (44 passengers), and ERJ 145 (50 passengers).");
        plane3.add("E170\nThe Embraer E-Jet family is a series of narrow-body medium-range twin-engine jet airliners produced by Brazilian aerospace conglomerate Embraer including the E170, E175 and E190. Launched at the Paris Air Show in 1999, and entering production in 2002, the aircraft series has been a commercial success.");
        plane3.add("E175");
        plane3.add("E190");

        // Adding child data
        List<String> plane4 = new ArrayList<String>();
        plane4.add("CRJ-200\nThe Bombardier CRJ100, CRJ200 and CL-600 are a family of regional airliners manufactured by Bombardier, and based on the Canadair Challenger business jet.");
        plane4.add("CL-600");
        plane4.add("CRJ-700\nThe Bombardier CRJ700, CRJ900, and CRJ1000 are regional airliners based on the Bombardier CRJ200. Final assembly of the aircraft is at Montréal-Mirabel International Airport in Mirabel, Quebec, outside Montreal, Canada.");
        plane4.add("Global Express\nThe Bombardier Global Express is a large cabin, ultra long range business jet manufactured by Bombardier Aerospace in Toronto, Canada.");

        // Adding child data
        List<String> plane5 = new ArrayList<String>();
        plane5.add("MD-11\nThe McDonnell Douglas MD-11 is a three-engine medium- to long-range wide-body jet airliner, manufactured by McDonnell Douglas and, later, by Boeing Commercial Airplanes.");
        plane5.add("MD-88\nThe McDonnell Douglas MD-80 is a family of twin-engine, short- to medium-range, single-aisle commercial jet airliners. The MD-80 series were lengthened and updated from the DC-9. The airliner family can seat from 130 up to 172 passengers depending on variant and seating configuration.");
        plane5.add("DC-9\nThe McDonnell Douglas DC-9 is a twin-engine, single-aisle jet airliner. It was first manufactured in 1965 with its maiden flight later that year. The DC-9 was designed for frequent, short flights.");

        // Adding child data
        List<String> plane6 = new ArrayList<String>();
        plane6.add("Citation 560\nThe Cessna Citation V (Model 560) is a turbofan-powered small-to-medium sized business jet built by the Cessna Aircraft Company in Wichita, Kansas.");
        plane6.add("750 Citation X\nThe Cessna Citation X is a long-range medium business jet aircraft. The Citation X is powered by two Rolls-Royce turbofan engines and is built by the Cessna Aircraft Company in Wichita, Kansas.");
        plane6.add("Citation Sovereign\nThe Cessna Citation Sovereign is an American mid-size business jet developed by Cessna.");

        // Adding child data
        List<String> plane7 = new ArrayList<String>();
        // A heading can hold a single entry, and the seventh through tenth headings each do.
        plane7.add("Dash 8\nThe Bombardier Dash 8 or Q-Series, previously known as the de Havilland Canada Dash 8 or DHC-8, is a series of twin-engined, medium range, turboprop airliners. Introduced by de Havilland Canada (DHC) in 1984, they are now produced by Bombardier Aerospace.");

        // Adding child data
        List<String> plane8 = new ArrayList<String>();
        plane8.add("900 c\nThe Dassault Falcon 900 is a French-built corporate jet aircraft made by Dassault Aviation. It, and its larger sibling the Falcon 7X, are the only trijets in production.");

        // Adding child data
        List<String> plane9 = new ArrayList<String>();
        plane9.add("60\nThe Learjet 60 is a mid-size cabin, medium-range business jet aircraft manufactured by Bombardier Aerospace in Wichita, Kansas, USA. The Learjet 60 is powered by two Pratt & Whitney Canada 305A engines.");

        // Adding child data
        List<String> plane10 = new ArrayList<String>();
        plane10.add("PC-12\nThe Pilatus PC-12 is a single-engine turboprop passenger and cargo aircraft manufactured by Pilatus Aircraft of Switzerland. The main market for the aircraft is corporate transport and regional airliner operators.");

        // Headings are matched to entry lists by position, so the n-th heading added above
        // receives the n-th list, for example index 0 gets plane1 and index 9 gets plane10. If the
        // heading adds are reordered without changing these lines, entries end up under the wrong
        // heading. If two headings are equal strings, the later put replaces the earlier list.
        listDataChild.put(listDataHeader.get(0), plane1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), plane2);
        listDataChild.put(listDataHeader.get(2), plane3);
        listDataChild.put(listDataHeader.get(3), plane4);
        listDataChild.put(listDataHeader.get(4), plane5);
        listDataChild.put(listDataHeader.get(5), plane6);
        listDataChild.put(listDataHeader.get(6), plane7);
        listDataChild.put(listDataHeader.get(7), plane8);
        listDataChild.put(listDataHeader.get(8), plane9);
        listDataChild.put(listDataHeader.get(9), plane10);
    }

}
