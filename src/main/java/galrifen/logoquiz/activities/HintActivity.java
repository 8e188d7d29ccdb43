package galrifen.logoquiz.activities;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog shown in the given context; it adds no behavior of its own.
 */
public class HintActivity extends Dialog {

	public HintActivity(Context context) {
		super(context, R.layout.hint_activity);

	}
}
