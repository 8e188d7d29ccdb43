package galrifen.logoquiz.activities;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows the hint layout in the given context; it adds no behavior of its own.
 */
public class HintActivity extends Dialog {

	public HintActivity(Context context) {
		super(context);
		setContentView(R.layout.hint_activity);

	}
}
