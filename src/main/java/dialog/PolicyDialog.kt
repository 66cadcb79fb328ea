/*
 * Wraps the policy layout and a dialog builder. The caller must assign dialog before the agree
 * button can be clicked, because the agree handler dismisses it.
 */
package dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.vallelia.copybook.R

/**
 * The privacy policy dialog. The caller builds and shows dialog from builder and contentView;
 * agree closes it and calls onAgree, disagree calls onDisagree and leaves it open.
 */
class PolicyDialog(activity : Activity)
{
	interface Callback
	{
		fun onAgree()
		fun onDisagree()
	}

	var listener : Callback? = null

	val builder : AlertDialog.Builder = AlertDialog.Builder(activity)

	lateinit var dialog : AlertDialog

	/**
	 * Inflated with no parent. The handlers read dialog and listener only when clicked, so both
	 * may be set after construction.
	 */
	val contentView : View = LayoutInflater.from(activity).inflate(R.layout.dialog_policy, null).apply {
		findViewById<View>(R.id.tv_agree).setOnClickListener {
			dialog.dismiss()
			listener?.onAgree()
		}
		findViewById<View>(R.id.tv_disagree).setOnClickListener { listener?.onDisagree() }
	}
}
