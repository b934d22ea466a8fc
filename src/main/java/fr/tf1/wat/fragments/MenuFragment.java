/*
 * Builds the drawer's expandable menu from themes and popular channels that arrive on the bus, and
 * turns child clicks into theme events or new screens. Both bus handlers run in the background,
 * store their list in a field, then call prepareListData on the UI thread, which rebuilds all four
 * groups from whatever the two fields hold at that moment. Group positions 0 to 3 (home, themes,
 * popular, about) are fixed by the order of the listDataChild adds, and the expand, click and
 * selection logic depends on them. The login header is inflated once, and
 * updateUserConnectionState switches it between connected and login states.
 */
package fr.tf1.wat.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.obrerex.image.ObreRexImageView;
import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.ChannelPlaylistActivity_;
import fr.tf1.wat.InformationActivity_;
import fr.tf1.wat.LoginActivity_;
import fr.tf1.wat.MyAccountActivity_;
import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.adapters.ExpandableListAdapter;
import fr.tf1.wat.datamodel.home.HomeContent;
import fr.tf1.wat.datamodel.home.Theme;
import fr.tf1.wat.datamodel.menu.ChildItem;
import fr.tf1.wat.datamodel.menu.ParentItem;
import fr.tf1.wat.datamodel.menu.PopularItem;
import fr.tf1.wat.datamodel.menu.PopularResult;
import fr.tf1.wat.network.WSEvents;
import fr.tf1.wat.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu)
public class MenuFragment extends WatFragment
{

    /**
     * Bound after the layout is inflated; null until then, which is why list building happens only
     * after bus events arrive.
     */
    @ViewById(R.id.expandableView)
    protected ExpandableListView mExpandableListView;
    private ExpandableListAdapter mListAdapter;
    /**
     * Written by the background handlers and read on the UI thread; either list may still be null
     * when the other event triggers a rebuild, and its group is then built without those entries.
     */
    private List<Theme> mThemesList;
    private List<PopularItem> mPopularList;

    private View mHeaderView;

    @AfterViews
    void afterViews() {}

    @Subscribe
    @Background
    public void onHomePageLoaded(HomeContent themes)
    {
        // Replaces the theme list only; a popular list received earlier is kept and reused in the
        // rebuild.
        mThemesList = themes.getThemeList();
        prepareListData();
    }

    @UiThread
    protected void prepareListData()
    {
        // Because the call is posted from a background handler, the fragment may already be
        // detached; in that case nothing is rebuilt, and the stored lists wait for the next event.
        if (isAdded())
        {
            List<ParentItem> listDataChild = new ArrayList<ParentItem>();

            // Adding child data
            ParentItem accueil = new ParentItem(null);
            // The home group has a null title and two fixed children; the click handler maps
            // position 0 to DisplayTheme(1) and position 1 to DisplayTheme(0).
            accueil.getChildItemList().add(new ChildItem(getResources().getString(R.string.menu_accueil)));
            accueil.getChildItemList().add(new ChildItem(getResources().getString(R.string.submenu_abonnements)));

            ParentItem themes = new ParentItem(getResources().getString(R.string.menu_theme));
            themes.setExpandable(true);
            if (mThemesList != null) {
                int index = 0;
                for (Theme theme : mThemesList) {
                    // The first theme is skipped while index still counts every theme, so for
                    // themes [A, B, C] the group lists B and C at child positions 0 and 1.
                    if (index > 0) {
                        ChildItem childTheme = new ChildItem(theme.getName());
                        childTheme.setColor(Constants.getColor(theme.getColor()));
                        themes.getChildItemList().add(childTheme);
                    }
                    index++;
                }
            }

            ParentItem populaire = new ParentItem(getResources().getString(R.string.menu_populaire));

            // Popular channels come first in the group, followed by the three fixed Top entries.
            if (mPopularList != null)
                for(PopularItem popular : mPopularList)
                {
                    ChildItem item = new ChildItem(popular.getTitle());
                    item.setIconUrl(popular.getVignette());
                    item.setRedirectLink(popular.getLink());
                    populaire.getChildItemList().add(item);
                }

            //sous-rubrique Top Wat
                ChildItem w = new ChildItem(getString(R.string.menu_top));
                // All three Top entries share the menu_top name; the click handler uses that name
                // to send them to the player instead of the playlist screen, so any popular title
                // equal to it (ignoring case) goes to the player as well.
                w.setIconRessource(R.drawable.icon_wat_colored);
                w.setColor(getActivity().getResources().getColor(R.color.top_wat));
                w.setRedirectLink(mDataManager.TOP_WAT);
                populaire.getChildItemList().add(w);

            //sous-rubrique Top Facebook
                ChildItem f = new ChildItem(getString(R.string.menu_top));
                f.setIconRessource(R.drawable.icon_facebook_colored);
                f.setColor(getActivity().getResources().getColor(R.color.top_facebook));
                f.setRedirectLink(mDataManager.TOP_FACEBOOK);
                populaire.getChildItemList().add(f);

            //sous-rubrique Top Twitter
                ChildItem t = new ChildItem(getString(R.string.menu_top));
                t.setIconRessource(R.drawable.icon_twitter_colored);
                t.setColor(getActivity().getResources().getColor(R.color.top_twitter));
                t.setRedirectLink(mDataManager.TOP_TWITTER);
                populaire.getChildItemList().add(t);

            ParentItem about = new ParentItem(getResources().getString(R.string.menu_about));
            about.setExpandable(true);
            about.getChildItemList().add(new ChildItem(getResources().getString(R.string.submenu_legal)));
            about.getChildItemList().add(new ChildItem(getResources().getString(R.string.submenu_cgu)));


            listDataChild.add(accueil);
            listDataChild.add(themes);
            listDataChild.add(populaire);
            listDataChild.add(about);

            // A new adapter is built on every rebuild, and each click and selection call below
            // uses the latest one.
            mListAdapter = new ExpandableListAdapter(getActivity(), listDataChild);

            // The header is inflated and added only once, before the first setAdapter call, and
            // later rebuilds reuse it.
            if (mHeaderView == null)
            {
                // Get list header view
                mHeaderView = buildHeaderView();
                // Add it to list
                mExpandableListView.addHeaderView(mHeaderView);
            }
            // Runs after mListAdapter has been reassigned, so its notifyDataSetChanged reaches the
            // new adapter.
            updateUserConnectionState();

            mExpandableListView.setAdapter(mListAdapter);

            // Expansion state is restored from preferences and defaults to expanded when unset;
            // group 1 is themes and group 3 is about.
            if (SharedPreferencesManager.getInstance().getBoolean(getActivity(), "SHARED_IS_THEME_EXPANDED", true))
            {
                mExpandableListView.expandGroup(1);
            }
            else
            {
                mExpandableListView.collapseGroup(1);
            }

            if (SharedPreferencesManager.getInstance().getBoolean(getActivity(), "SHARED_IS_MENU_ABOUT_EXPANDED", true))
            {
                mExpandableListView.expandGroup(3);
            }
            else
            {
                mExpandableListView.collapseGroup(3);
            }

            // The listener is replaced on every rebuild and always reads the current mListAdapter.
            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                    // Called for every group, but setCurrentItemSelected ignores groups 2 and 3.
                    setCurrentItemSelected(groupPosition, childPosition);

                    if (groupPosition == 1)
                    {
                        // Continuing the A, B, C example, clicking B at child position 0 posts
                        // DisplayTheme(2), which is B's index in the full list plus one.
                        mDataManager.postToBus(new WSEvents.DisplayTheme(childPosition + 2));
                    }
                    else if(groupPosition == 0)
                    {
                        // Only positions 0 and 1 exist in this group, so no other child reaches
                        // this branch.
                        if (childPosition == 0)
                        {
                            mDataManager.postToBus(new WSEvents.DisplayTheme(1));
                        }
                        else if (childPosition == 1)
                        {
                            mDataManager.postToBus(new WSEvents.DisplayTheme(0));
                        }
                    }
                        else if(groupPosition == 3)
                        {
                            // Defaults describe the legal page with the open-source licence flag
                            // set; child position 1 switches to the terms page and clears the
                            // flag.
                            String title = getResources().getString(R.string.submenu_legal);
                            String url = mDataManager.INFO_LEGALS_URL;
                            boolean showOpenSource = true;
                            if(childPosition == 1)
                            {
                                title = getResources().getString(R.string.submenu_cgu);
                                url = mDataManager.CGU_URL;
                                showOpenSource = false;
                            }

                            final Intent intent = new Intent(getActivity(), InformationActivity_.class);
                            intent.putExtra("EXTRA_TITLE", title);
                            intent.putExtra("EXTRA_WEBVIEW_URL", url);
                            intent.putExtra("EXTRA_HAVE_TO_DISPLAY_OPEN_SOURCE_LICENCE", showOpenSource);
                            startActivity(intent);
                        }

                    else if (groupPosition == 2)
                    {
                       // Entries with no redirect link are ignored; links come from
                       // popular.getLink() or the DataManager constants.
                       ChildItem item = mListAdapter.getChild(groupPosition, childPosition);
                       if (item != null && !StringUtils.isNullOrEmpty(item.getRedirectLink()))
                       {

                          // The player path requires the host activity to be a WatActivity, or the
                          // cast throws.
                          if (getString(R.string.menu_top).equalsIgnoreCase(item.getName())){

                              ((WatActivity) getActivity()).launchPlayerView(item.getRedirectLink());

                          }
                           else{
                              final Intent myIntent = new Intent(getActivity(), ChannelPlaylistActivity_.class);
                               myIntent.putExtra("EXTRA_RELATED_URL", item.getRedirectLink());
                               startActivity(myIntent);
                          }
                       }
                    }

                    // Returns true for every group, including branches that do nothing, so the
                    // list never applies its default child-click handling.
                    return true;
                }
            });
        }
    }

    public void setCurrentItemSelected(int group, int position)
    {
        // Groups 2 and 3 open other screens, so they never become the selected item; a click
        // before the first rebuild finds no adapter and is ignored.
        if (group != 3 && group != 2)
            if (mListAdapter!= null)
                mListAdapter.setCurrentSelected(group, position);
    }

    private View buildHeaderView()
    {
        // Inflated with no parent, so no parent layout parameters are applied to the root; returns
        // null when the fragment is detached.
        if (getActivity() != null)
            return LayoutInflater.from(getActivity()).inflate(R.layout.view_menu_connection_header, null);

        return null;
    }

    public void updateUserConnectionState()
    {
        if (mHeaderView != null && getActivity() != null)
        {
            View viewConnected = mHeaderView.findViewById(R.id.user_connected);
            View viewConnection = mHeaderView.findViewById(R.id.connection);
            ObreRexImageView pictureUser = (ObreRexImageView) mHeaderView.findViewById(R.id.user_picture);

            // Only the presence of a non-empty stored token decides the connected state; the token
            // is not checked here.
            String token = SharedPreferencesManager.getInstance().getString(getActivity(), "SHARED_USER_TOKEN", null);
            if (!StringUtils.isNullOrEmpty(token))
            {
                // Click listeners are set again on every call, replacing the earlier ones.
                viewConnected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent myIntent = new Intent(getActivity(), MyAccountActivity_.class);
                        startActivity(myIntent);
                    }
                });
                pictureUser.loadView(mUserManager.getUserPicture(), R.drawable.placeholder);
                TextView name = ((TextView) mHeaderView.findViewById(R.id.user_name));
                name.setText(mUserManager.getUserLogin());
                viewConnected.setVisibility(View.VISIBLE);
                viewConnection.setVisibility(View.GONE);
            }
            else
            {
                // Looks up the same view held in viewConnection.
                mHeaderView.findViewById(R.id.connection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent myIntent = new Intent(getActivity(), LoginActivity_.class);
                        startActivity(myIntent);
                    }
                });
                viewConnected.setVisibility(View.GONE);
                viewConnection.setVisibility(View.VISIBLE);
            }

            // The adapter is refreshed so the list redraws with the updated header.
            if (mListAdapter != null)
                mListAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    @Background
	public void onPopularResultReceived(PopularResult popularResult)
	{
        // A null result or channel list is ignored, so the menu keeps the previous popular
        // entries.
        if (popularResult != null && popularResult.getChannels() != null)
        {
		    mPopularList = popularResult.getChannels();
            prepareListData();
        }

    }



}
