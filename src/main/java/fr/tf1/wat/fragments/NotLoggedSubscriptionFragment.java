/*
 * Shows channel suggestions to a user who is not logged in. After the views are bound, it sets up
 * the grid with a header and adapter, shows the progress bar and asks the DataManager for two
 * lists. Each result arrives on the bus in the background, is matched to its request by key, and
 * is passed to the UI thread to fill one of the adapter's two sections.
 */
package fr.tf1.wat.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.squareup.otto.Subscribe;

import fr.tf1.wat.R;
import fr.tf1.wat.WatActivity;
import fr.tf1.wat.adapters.NotLoggedSubscriptionAdapter;
import fr.tf1.wat.datamodel.notlogged.Channel;
import fr.tf1.wat.datamodel.notlogged.NotLoggedChannel;
import fr.tf1.wat.utils.Constants;
import fr.tf1.wat.widgets.WatStaggeredGridView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_not_logged_subscription)
public class NotLoggedSubscriptionFragment extends WatFragment
{

    @ViewById(R.id.grid_view)
    WatStaggeredGridView mGridView;
    @ViewById(R.id.progressBar)
    ProgressBar mProgressBar;

    private NotLoggedSubscriptionAdapter mAdapter;

    @AfterViews
    protected void afterViews()
    {

        mAdapter = new NotLoggedSubscriptionAdapter((WatActivity)getActivity(), mUserManager);

        // Add header view on gridview
        mGridView.addHeaderView(inflateHeader());

        // Add adapter to gridview
        mGridView.setAdapter(mAdapter);
        // The host activity must implement IScrollingDirection, or this cast throws.
        mGridView.setOnScrollingDirectionListener((WatStaggeredGridView.IScrollingDirection) getActivity());

        mProgressBar.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.GONE);
        // Both requests are sent together, and either response may arrive first.
        mDataManager.loadMostFollowedChannels();
        mDataManager.loadRecommendedChannels();

    }

    @Subscribe
    @Background
    public void onChannelstReceived(NotLoggedChannel notLoggedChannel)
    {

        if (notLoggedChannel != null)
        {
            // The event key is compared, ignoring case, with the key built from each request URL;
            // events with any other key are ignored.
            if (notLoggedChannel.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mDataManager.NOT_LOGGED_MOST_FOLLOWED)))
            {
                // Receive most followed
                updateFollowedChannels(notLoggedChannel.getChannels());
            }

            else if (notLoggedChannel.getKey().equalsIgnoreCase(Constants.generateKeyFormUrl(mDataManager.NOT_LOGGED_RECOMMENDED)))
            {
                //Receive Recommended
                updateRecommendedChannels(notLoggedChannel.getChannels());
            }
        }

    }

    @UiThread
    protected void updateFollowedChannels(List<Channel> listChannels)
    {
        // Prepare list data
        mAdapter.setListOfMostFollowed(listChannels);
        // Whichever list arrives first hides the progress bar and shows the grid; the second call
        // sets the same visibilities again.
        mProgressBar.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);

    }

    @UiThread
    protected void updateRecommendedChannels(List<Channel> listChannels)
    {
        // Prepare list data
        mAdapter.setListOfRecommand(listChannels);
        mProgressBar.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
    }


    private View inflateHeader()
    {
        // Inflated without a parent; the grid attaches it as a header in afterViews.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_not_logged_subscription_header, null);
        return view;
    }


}
