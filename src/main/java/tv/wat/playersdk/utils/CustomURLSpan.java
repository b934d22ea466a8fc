package tv.wat.playersdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.net.URISyntaxException;

/**
 * Class for manageable URLSpan (clickable textViews).
 * As the onClickListener are unaccessible for the TextView, the SDK manages the clicks.
 * 
 * You can use it once you created you TextView with this method:
 * <CODE>
 * CustomURLSpan.manage(overlayTextView, this);
 * </CODE>
 * 
 */
public class CustomURLSpan extends URLSpan {

	private static final String LOG_TAG = CustomURLSpan.class.getSimpleName();
	private static final int LOG_LEVEL = 4;

	public static final String SCHEME = "custom";
		
	/**
	 * Method called to manage a the given TextView, for it's URLSpans.
	 * 
	 * @param textView Your TextView.
	 * @param listener The listener called when a URLSpan is clicked.
	 * @param sequence The CharSequence to be applied.
	 */
	public static void manage(TextView textView, Listener listener, CharSequence sequence) {
		// Set only when the text must be handed back to the TextView. A Spannable taken from the
		// TextView is edited in place, so it needs no setText.
		boolean mChanged=true;
		if(sequence==null) {
			sequence = textView.getText();
			mChanged=false;
		}
		if (sequence != null) {
			if(sequence instanceof Spanned) {
				// A Spanned that is not Spannable cannot have spans removed. It is copied into a
				// SpannableString, which keeps its spans, and the copy must then be set back.
				if(!(sequence instanceof Spannable)) {
					sequence = new SpannableString(sequence);
					mChanged=true;
				}
			}
			if(sequence instanceof Spannable) {
				Spannable		span = (Spannable) sequence;
				// getSpans returns an array, so removing spans inside the loop is allowed. A
				// CustomURLSpan is also a URLSpan, so managing the same text again re-wraps it
				// with the new listener.
				URLSpan[]	spans = span.getSpans(0, sequence.length(), URLSpan.class);
				for (URLSpan ss : spans) {
					int start = span.getSpanStart(ss);
					int end = span.getSpanEnd(ss);
					span.removeSpan(ss);
					// The original range is kept, but the flags are always EXCLUSIVE_EXCLUSIVE
					// whatever the old span used.
					span.setSpan(new CustomURLSpan(ss.getURL(), listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			if(mChanged) textView.setText(sequence);
		}
	}

	/**
	 * Method called to manage a the given TextView, for it's URLSpans.
	 * 
	 * @param textView Your TextView.
	 * @param listener The listener called when a URLSpan is clicked.
	 */
	public static void manage(TextView textView, Listener listener) {
		// LinkMovementMethod is what sends taps to ClickableSpan.onClick. Without it the spans are
		// never clicked.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		manage(textView,listener,null);
	}

	/**
	 * Method called to manage a the given TextView, for it's URLSpans.
	 * 
	 * @param textView Your TextView.
	 * @param listener The listener called when a URLSpan is clicked.
	 * @param resId The ressource id to apply to the TextView.
	 */
	public static void manage(TextView textView, Listener listener, int resId) {
		// The resource text is set first so that the null-sequence call picks it up from the
		// TextView.
		textView.setText(resId);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		manage(textView,listener,null);
	}
	
	private final Listener listener;
	
	public CustomURLSpan(String url, Listener listener) {
		super(url);
		this.listener = listener;
	}

	/**
	 * Method called when a URLSpan clicked once it's been created using the manage method.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void onClick(View widget) {

		// The URL is parsed as given. Uri and Intent.parseUri decode each part themselves.
		final String to = getURL();
		final Uri uri = Uri.parse(to);
		final Context context = widget.getContext();
		// Only "intent" and SCHEME links do anything. Since super.onClick is never called, any
		// other link, http included, is ignored.
		if ("intent".equals(uri.getScheme())) {
			try {
				Intent intent = Intent.parseUri(to, Intent.URI_INTENT_SCHEME);
				// Links may only open activities that accept browsable intents
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// With an explicit component or selector the intent would skip the BROWSABLE
				// category match. Clearing both leaves only activities that accept browsable
				// intents.
				intent.setComponent(null);
				intent.setSelector(null);
				context.startActivity(intent);
			} catch (URISyntaxException e) {
				if(LOG_LEVEL<=5) Utils.w("Failed to parse intent", e);
			} catch (ActivityNotFoundException e) {
				if(LOG_LEVEL<=5) Utils.w("No activity found for intent", e);
			}
		} else if (SCHEME.equals(uri.getScheme())) {
			uri.getAuthority();
			// With a null listener, SCHEME links are silently dropped.
			if (listener != null) {
				listener.onCustomURLClick(this, uri);
			}
		}
		
	}
	
	/**
	 * Little helper interface to manage a URLSpan click for a TextView.
	 */
	public interface Listener {
		public void onCustomURLClick(CustomURLSpan span, Uri uri);
	}
}
