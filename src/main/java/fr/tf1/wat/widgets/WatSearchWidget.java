/*
 * Search bar made of a text field, a clear button and a suggestion list that slides down when the
 * field is touched and back up when a search ends or back is pressed. A search starts either from
 * the keyboard's Done action or from a tap on a suggestion row, and both paths notify the
 * registered listener and then close the keyboard and list. Searched terms are stored in shared
 * preferences as a JSON list, newest first, capped at five. The view fields are null until
 * injection, and afterViews must run once they are set, before any other method that touches them.
 */
package fr.tf1.wat.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.obrerex.sharedpreferences.SharedPreferencesManager;
import fr.obrerex.text.StringUtils;
import fr.tf1.wat.R;
import fr.tf1.wat.adapters.SearchTermsAutoCompleteAdapter;
import fr.tf1.wat.interfaces.IWatSearchWidget;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Composant de recherche
 * 
 */
@EViewGroup(R.layout.widget_wat_search)
public class WatSearchWidget extends LinearLayout {

    @ViewById(R.id.cleartextfields)
    View                                mClearFieldsButton;
    @ViewById(R.id.searchEdittext)
    CustomEditText                      mSearchEdittext;

    @ViewById(R.id.listSearch)
    ListView                            mSearchList;

    /**
     * Slides the list from its place up by one parent height; used to hide it, and its listener
     * marks the list gone when the slide ends.
     */
    private TranslateAnimation          mBottomToTop     = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f); ;
    /**
     * Reverse slide, from one parent height above back into place; it has no listener, so showing
     * sets visibility and the flag directly.
     */
    private TranslateAnimation          mTopToBottom     = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

    private IWatSearchWidget            mWatListener;

    private Gson                        mGson;

    /**
     * Starts true, so the first hide call always plays the slide-out, whatever the layout's
     * initial visibility.
     */
    private boolean                     mIsListDisplayed = true;

    public WatSearchWidget(Context context) {
        super(context);

        initializeView();
    }

    public WatSearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeView();
    }

    public WatSearchWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeView();
    }

    /**
     * Initialisation de la vue
     */
    private void initializeView() {
        setOrientation(LinearLayout.VERTICAL);

        // Instanciation de GSON pour la sauvegarde des termes
        mGson                 = new Gson();
    }

    /**
     * Initialisation des listeners une fois les vues injectées
     */
    @AfterViews
    void afterViews() {
        
        // While the slide-out runs the list must stay visible to be seen moving, and
        // mIsListDisplayed turns false only at its end, so a back press during the slide calls
        // hide again and restarts it.
        mBottomToTop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Affichage de la liste
                mSearchList.setVisibility(View.VISIBLE);
                mIsListDisplayed = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cache la liste
                mSearchList.setVisibility(View.GONE);
                mIsListDisplayed = false;
            }

        });

        // Durée des animations
        mTopToBottom.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        mBottomToTop.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        // Gestion du touch sur la zone de texte
        mSearchEdittext.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only opens the list when it is hidden, so repeated taps on an open field do not
                // replay the slide-in.
                if (mSearchList.getVisibility() != View.VISIBLE) {
                    showSearchSuggestionAndKeyboard();
                }
                // Returning false lets the text field still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });

        // Gestion du touch sur le bouton physique retour
        mSearchEdittext.setOnEditTextImeBackListener(new CustomEditText.EditTextImeBackListener() {
            public void onImeBack(CustomEditText ctrl, String text) {
                hideKeyBoardAndDropDown();
            }
        });

        // text watcher affichant le bouton d'effacement uniquement si la saisie a du contenu
        mSearchEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the one from the clear button, so clearing the
                // field also hides the button.
                if (s.length() >= 1) {
                    mClearFieldsButton.setVisibility(View.VISIBLE);
                } else {
                    mClearFieldsButton.setVisibility(View.GONE);
                }
            }
        });

        // Gestion du clavier
        mSearchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only Done with non-empty text starts a search; other actions, or an empty field,
                // return false and keep the keyboard's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && !StringUtils.isNullOrEmpty(v.getText().toString())) {

                    String term = v.getText().toString();
                    // The term is saved before the listener is told, so a listener that reloads
                    // suggestions already sees it.
                    saveNewTerm(term);
                    if (mWatListener != null) {
                        mWatListener.onWatSearchLaunched(term);
                    }

                    hideKeyBoardAndDropDown();
                    // Returning true consumes the Done action.
                    handled = true;
                }
                return handled;
            }
        });

        mClearFieldsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mSearchEdittext != null) {
                    mSearchEdittext.setText("");
                }

            }
        });
    }

    /**
     * 
     * Enregistre en SharedPreferences une nouvelle recherhce à afficher dans la propositon des termes
     * 
     * @param term
     */
    private void saveNewTerm(String term) {
        // Gson needs this type token to rebuild a List of String from JSON; with a plain List
        // class it could not recover the element type.
        Type listOfTestObject = new TypeToken<List<String>>() {
        }.getType();
        // Reads the stored JSON, or "[]" when nothing is saved, giving an empty list rather than
        // null; Gson builds an ArrayList for a List type, which makes the cast hold.
        ArrayList<String> resultList = (ArrayList<String>) mGson.fromJson(SharedPreferencesManager.getInstance().getString(
                this.getContext(), "SHARED_SEARCH_TERMS_NAME", "[]"), listOfTestObject);

        // A term already in the list is left where it is, not moved to the front, and nothing is
        // written.
        if (resultList != null && !resultList.contains(term)) {
            // Drops the oldest entry before inserting, so a full list of five stays at five:
            // [a,b,c,d,e] plus f gives [f,a,b,c,d].
            if (resultList.size() >= 5) {
                resultList.remove(resultList.size() - 1);
            }

            resultList.add(0, term);

            SharedPreferencesManager.getInstance().saveString(this.getContext(), "SHARED_SEARCH_TERMS_NAME", mGson.toJson(resultList));
        }
    }

    /**
     * Sets the listener to be notified when a search is launched
     * 
     * @param listener
     */
    public void setWatSearchListener(IWatSearchWidget listener) {
        mWatListener = listener;
    }

    /**
     * Setter pour l'adapter de données de la liste
     * 
     * @param adapter
     */
    public void setAdapter(final SearchTermsAutoCompleteAdapter adapter) {
        // Header row above the suggestions whose delete button erases the whole stored term list
        // and asks the adapter to reload; it is added before setAdapter, so row positions shift by
        // one.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_widget_header, null);
        View delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferencesManager.getInstance()
                        .removePreferences(WatSearchWidget.this.getContext(), "SHARED_SEARCH_TERMS_NAME");
                adapter.loadList();
            }
        });

        mSearchList.addHeaderView(view);
        mSearchList.setAdapter(adapter);

        mSearchList.setOnItemClickListener(new ListView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {

                // Position 0 is the header row, so only real suggestions start a search.
                if (position > 0) {

                    // The term is read from the row view's tag, so the adapter must tag each row
                    // with its String.
                    String term = (String) view.getTag();
                    mSearchEdittext.setText(term);

                    if (mWatListener != null) {
                        mWatListener.onWatSearchLaunched(term);
                    }

                    hideKeyBoardAndDropDown();
                }

            }

        });

        // Clears any previous filter text so the full list is shown each time an adapter is set.
        if (adapter instanceof Filterable) {
            Filterable filteredAdapter = (Filterable) adapter;
            // vide le filtre a chaque fois que la liste apparait
            filteredAdapter.getFilter().filter("");
        }
    }

    /**
     * Setter sans effet
     * 
     * @param watSearchDropdownBackground
     */
    public void setDropDownBackgroundResource(int watSearchDropdownBackground) {
    }

    /**
     * Affiche l'autocomplete et le clavier
     */
    public void showSearchSuggestionAndKeyboard() {

        // Guards against a call before the views are injected, when the fields are still null.
        if (mSearchList != null && mSearchEdittext != null) {

            // Affichage de la liste
            mSearchList.setVisibility(View.VISIBLE);
            mIsListDisplayed = true;
            mSearchList.startAnimation(mTopToBottom);

            InputMethodManager imeManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imeManager.toggleSoftInputFromWindow(mSearchEdittext.getWindowToken(), InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);

            mSearchEdittext.requestFocus();
            mSearchEdittext.setSelection(mSearchEdittext.getText().length());
            // Restores the clear button, since hiding always sets it gone and the text watcher
            // only reacts to edits.
            if (mSearchEdittext.length() >= 1) {
                mClearFieldsButton.setVisibility(View.VISIBLE);
            } else {
                mClearFieldsButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cache l'autocomplete et le clavier
     */
    public void hideKeyBoardAndDropDown() {
        mClearFieldsButton.setVisibility(View.GONE);

        // Cache la liste
        if (mIsListDisplayed) {
            // The list is only animated when shown; the animation's end listener does the actual
            // hiding.
            mSearchList.startAnimation(mBottomToTop);
        }

        // Retire le focus et place le curseur en fin de texte
        mSearchEdittext.clearFocus();
        // Places the cursor after the text once focus is dropped.
        mSearchEdittext.setSelection(mSearchEdittext.getText().length());

        InputMethodManager imeManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.hideSoftInputFromWindow(mSearchEdittext.getWindowToken(), 0); // hide the keyboard
    }

    /**
     * Returns false when it closed the list, and true only when the list was already hidden, so
     * the caller can leave such a back press to its own handling.
     */
    public boolean onBackPressed() {
        boolean result;
        if (mIsListDisplayed) {
            hideKeyBoardAndDropDown();
            result = false;
        } else {
            result = true;
        }

        return result;
    }
}
