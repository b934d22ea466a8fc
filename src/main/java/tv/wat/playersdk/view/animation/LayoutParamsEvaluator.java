package tv.wat.playersdk.view.animation;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import tv.wat.playersdk.utils.PropertyUtils;
import tv.wat.playersdk.utils.Utils;

/**
 * TypeEvaluator that lets a ValueAnimator animate an attribute of any LayoutParams object
 */
public class LayoutParamsEvaluator implements TypeEvaluator {

	private View v;
	private String name;
	private Field field;
	
	public LayoutParamsEvaluator(View v, String name) {
		this.v = v;
		this.name = name;
		// Resolved once here. If the lookup fails, field stays null and this is only logged; every
		// frame then skips the assignment but still re-applies the params.
		getField();
	}

	public Field getField() {
		if (field == null) {
			try {
				field = PropertyUtils.getField(v.getLayoutParams().getClass(), name);
			} catch (NoSuchFieldException e) {
				Utils.w("Error while retrieving animation field " + name);
			}
		}
		return field;
	}

	@Override
	public Float evaluate(float fraction, Object startValue, Object endValue) {
		// Start and end may be any Number. A fraction of 0.25 from 0 to 200 gives 50.
		float start = ((Number) startValue).floatValue();
		float end = ((Number) endValue).floatValue();
		Float value = Float.valueOf(start + (fraction * (end - start)));
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if (field != null) {
			try {
				// int fields get the rounded value, because Field.set rejects a Float for an int
				// field.
				if (field.getType() == int.class) {
					field.set(params, Math.round(value));
				} else {
					field.set(params, value);
				}
			} catch (Exception e) {
				Utils.w("Error while setting value to " + name, e);
			}
		}
		// Re-applying the params makes the view lay out again with the new value.
		v.setLayoutParams(params);
		return value;
	}
	
	/**
	 * Simply creates a Animator using a LayoutParamsEvaluator (syntax sugar)
	 * @param v the animated view
	 * @param name name of the attribute to animate
	 * @param values start and end values
	 * @return the created Animator
	 */
    public static Animator animator(View v, String name, Object... values) {
        LayoutParamsEvaluator evaluator = new LayoutParamsEvaluator(v, name);
        Animator animator = ValueAnimator.ofObject(evaluator, values);
        return animator;
    }
}
