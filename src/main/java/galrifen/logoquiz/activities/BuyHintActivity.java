package galrifen.logoquiz.activities;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows the buy-hint layout in the given context; it adds no behavior of its own.
 */
public class BuyHintActivity extends Dialog{

	public BuyHintActivity(Context context) {
		super(context);
		setContentView(R.layout.buyhint_activity);
	}

}
