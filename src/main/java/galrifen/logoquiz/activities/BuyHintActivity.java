package galrifen.logoquiz.activities;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog shown in the given context; it adds no behavior of its own.
 */
public class BuyHintActivity extends Dialog{

	public BuyHintActivity(Context context) {
		super(context, R.layout.buyhint_activity);
	}

}
