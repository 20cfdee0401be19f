/*
 * An EditText whose right compound drawable acts as a select or clear button, with an optional
 * clickable left drawable. setModeWithIcons picks one of six numbered modes, storing it in mode
 * and setting rightSelectDrawable, rightClearIcon, clearable and the focus flags. setClearable
 * then chooses which right icon is drawn from whether the text is empty. onTouchEvent reads the
 * same mode and fields on each finger-up to decide whether the touch goes to the right, left,
 * view-click or raw touch listener, or to normal editing. Because the drawable setters pass zero
 * for left, top and bottom, setting any of the six modes removes any left drawable.
 */
package com.torteren.qcui.view.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.torteren.qcui.R;

import app.callbacks.MultiActionListener;
import app.util.AppUtils;
import watcher.DrawableTextWatcher;

public class DrawableEditText extends AppCompatEditText {


    /**
     * Resource id used as the clear icon by mode 4, by setClearable(true) and by
     * setModeWithDefaultClear.
     */
    public static int getDefaultClearIcon() {
        return com.torteren.qcui.R.mipmap.delete_icon;
    }

    /**
     * Resource id of the select icon that RightEditWithDeleteIconTabView.setViewType passes in for
     * every mode.
     */
    public static int getDefaultChooseIcon(){
        return com.torteren.qcui.R.mipmap.enter2_icon;
    }


    /**
     * True if this field should display a 'clear text' button
     */
    public boolean clearable = false;


    /**
     * false-为默认
     * true - in mode 2 the right drawable reacts to clicks even when the text is empty
     */
    public boolean rightDrawableExitAll = false;

    public OnDrawableLeftClickListener leftDrawableListener;
    public OnDrawableRightClickListener rightClickListener;
    public TextWatcher                  textWatcher;

    /**
     * Gets only ACTION_UP events, and only when no earlier branch of onTouchEvent consumed the
     * touch; its return value is ignored and the event is then reported as consumed.
     */
    public View.OnTouchListener editViewTouchListener;

    /**
     * Called on finger-up only in mode 4, when the right drawable did not consume the touch; once
     * set, it keeps mode 4 touches from reaching editViewTouchListener or normal editing.
     */
    public OnViewClickListener viewClickListener;
    // current mode, see setModeWithIcons
    public int                 mode       = 5;

    /**
     * Drawable resource ids, with 0 meaning no icon; the plain setters below only store them, so
     * the icon on screen changes only when setClearable or a mode switch next redraws it.
     */
    public int rightClearIcon=0;
    public int rightSelectDrawable=0;


    public interface OnDrawableLeftClickListener {
        void onLeftClick();
    }

    public interface OnDrawableRightClickListener {
        void onRightClick(DrawableEditText view);
    }


    public interface OnViewClickListener {
        void onViewClick();
    }


    public DrawableEditText(Context context, AttributeSet attr) {
        super(context, attr, 0);


        // The gap between the text and the drawables is counted in getTotalPaddingRight, so it
        // also widens the right-icon hit zone used in onTouchEvent.
        setCompoundDrawablePadding(AppUtils.getDimensionPx(R.dimen.dp10));
        addTextChangedListener(new DrawableTextWatcher(this));
        // A right-click listener is present from construction until
        // setOnDrawableRightClickListener replaces it, possibly with null.
        rightClickListener = new MultiActionListener(this, 5);

    }


    /**
     * Modes: 1 read-only, 2 editable with clear icon, 3 select icon,
     * 4 choose (not editable, select or clear icon), 5 plain, 6 click only with select icon
     */
    public void setModeWithIcons(int mode, int selectIcon, int clearIcon){


        // Stored before the switch, so onTouchEvent uses the new value even for numbers outside 1
        // to 6, which change nothing else.
        this.mode=mode;

        switch (mode) {

            // Read-only: both ids are cleared first, so setClearable(false) redraws with a select
            // drawable of 0 and the right icon disappears.
            case 1:
                setRightSelectDrawable(0);
                setRightClearIcon(0);
                setClearable(false);
                setFocusable(false);
                setCursorVisible(false);
                setLongClickable(false);
                break;

            // setClearable(true) replaces rightClearIcon with the default icon and shows it only
            // while the text is non-empty; with rightDrawableExitAll the given clearIcon is then
            // drawn whatever the text.
            case 2:
                setRightSelectDrawable(0);
                setRightClearIcon(clearIcon);
                setClearable(true);

                setFocusableInTouchMode(true);
                setFocusable(true);
                setCursorVisible(true);
                setLongClickable(true);

                if(rightDrawableExitAll){

                    setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIcon, 0);
                }

                break;


            case 3:

                setRightSelectDrawable(selectIcon);
                setRightClearIcon(0);
                setClearable(false);
                break;


            // The flag is set directly and the icon is picked here: empty text shows selectIcon,
            // while text such as "abc" shows clearIcon; onTouchEvent sends both to the right
            // listener.
            case 4:

                clearable=true;

                setRightSelectDrawable(selectIcon);
                setRightClearIcon(getDefaultClearIcon());
                setFocusableInTouchMode(false);
                setFocusable(false);
                setCursorVisible(false);
                setLongClickable(false);

                setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(getInputText()) ?rightSelectDrawable : clearIcon, 0);

                break;


            // Plain: both icon ids reset and the right icon removed, while the focus settings are
            // left as they were.
            case 5:

                setRightSelectDrawable(0);
                setRightClearIcon(0);
                setClearable(false);

                break;

            // Click-only: the select icon is drawn, and onTouchEvent sends every finger-up to the
            // right listener wherever it lands.
            case 6:

                setRightSelectDrawable(selectIcon);
                setRightClearIcon(0);
                setClearable(false);
                setFocusable(false);
                setCursorVisible(false);
                setLongClickable(false);

                setCompoundDrawablesWithIntrinsicBounds(0, 0, rightSelectDrawable, 0);

                break;


        }

    }

    public void setModeWithDefaultClear(int mode,int selectIcon){

            setModeWithIcons(mode, selectIcon, getDefaultClearIcon());


    }


    /**
     * Never returns null; a null or empty Editable gives "".
     */
    public String getInputText() {
        return TextUtils.isEmpty(getText()) ? "" : getText().toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only finger-up is handled here; down and move events reach the normal handler, so focus,
        // cursor placement and selection keep working.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }

        if( 6== mode &&  rightClickListener != null  ){

            rightClickListener.onRightClick(this);
            return true;

        }


        // The left tap does not return, so the same event still goes on to the right-drawable and
        // listener checks below.
        if (leftDrawableListener != null && getCompoundDrawables()[0] != null) {

            Drawable  left_drawable = getCompoundDrawables()[0];
            boolean is_lefvDraw_area = (left_drawable != null &&
                    event.getX() <= getTotalPaddingLeft());

            if (is_lefvDraw_area) {
                leftDrawableListener.onLeftClick();
            }
        }

        if (rightClickListener != null && getCompoundDrawables()[2] != null) {
            // The hit zone lies between the inner edge of the right drawable area and the right
            // padding; for example, width 500, paddingRight 20, a 40 px drawable and drawable
            // padding 10 give totalPaddingRight 70, so x must fall between 430 and 480.
            boolean is_rightDraw_area = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                    (event.getX() < (getWidth() - getPaddingRight()));


            if (is_rightDraw_area) {


                // The icon modes fire whatever the text is.
                if (4 == mode || 3 == mode || 6 == mode) {

                    rightClickListener.onRightClick(this);
                    return true;
                }

                if (rightDrawableExitAll) {
                    if(2==mode) {
                        rightClickListener.onRightClick(this);
                        return true;
                    }
                }
                else{
                    // Without rightDrawableExitAll, a tap on an empty field is treated as normal
                    // editing; in modes 1 and 5 a tap in the zone also falls through to the checks
                    // below.
                    if (TextUtils.isEmpty(getEditableText())) {
                        return super.onTouchEvent(event);
                    }

                    if(2==mode) {
                        rightClickListener.onRightClick(this);
                        return true;
                    }

                }
            }
        }


        if (4 == mode) {

            if (viewClickListener != null) {
                viewClickListener.onViewClick();
                return true;
            }
        }

        if (editViewTouchListener != null) {
            editViewTouchListener.onTouch(this, event);
            return true;
        }

        return super.onTouchEvent(event);
    }


    /**
     * @param clear default is false
     */
    public void setClearable(boolean clear) {

        // rightClearIcon is forced to the default icon or 0, overwriting any id set earlier with
        // setRightClearIcon.
        this.clearable = clear;
        rightClearIcon = this.clearable ? getDefaultClearIcon() : 0;

        if(clear){
            // For example, empty text with no select icon draws nothing and typed text draws the
            // clear icon; either way the left drawable is replaced with none.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(getInputText()) ?rightSelectDrawable : rightClearIcon, 0);
        }
        else{

            setCompoundDrawablesWithIntrinsicBounds(0, 0, rightSelectDrawable, 0);
        }


    }

    public void setEditable(boolean editable) {
        // Disabling changes only fields here; the right icon already drawn stays until the next
        // redraw.
        if (!editable) {
            clearable = false;
            setRightClearIcon(0);
        }
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setLongClickable(editable);
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public void setOnDrawableLeftListener(OnDrawableLeftClickListener listener) {
        this.leftDrawableListener = listener;
    }

    public void setOnDrawableRightClickListener(OnDrawableRightClickListener listener) {
        this.rightClickListener = listener;
    }


    public void setOnEditViewTouchListener(View.OnTouchListener touchListener) {

        this.editViewTouchListener = touchListener;
    }


    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }


    /**
     * @param rightDrawableExitAll false-为默认
     *                             true - in mode 2 the right drawable reacts to clicks even when the text is empty
     */
    public void setRightDrawableExitAll(boolean rightDrawableExitAll) {
        this.rightDrawableExitAll = rightDrawableExitAll;
    }

    /**
     * Skipped when no select drawable id is set; otherwise the state array goes to whatever right
     * drawable is currently shown, which may be the clear icon.
     */
    public void setRightDrawableState(int[] state) {
        if(rightSelectDrawable <=0){
            return ;
        }
        Drawable rightDrawable = getCompoundDrawables()[2];
        if(null!= rightDrawable){

            rightDrawable.setState(state);
        }
    }

    public void setRightClearIcon(int rightClearIcon) {
        this.rightClearIcon = rightClearIcon;

    }

    /**
     * Unlike setRightClearIcon, this redraws at once, whatever the text, and leaves no left
     * drawable.
     */
    public void setRightClearIconAndInvalateView(int rightClearIcon) {
        this.rightClearIcon = rightClearIcon;
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightClearIcon, 0);

    }

    public void setRightSelectDrawable(int rightSelectDrawable) {
        this.rightSelectDrawable = rightSelectDrawable;
    }


}
