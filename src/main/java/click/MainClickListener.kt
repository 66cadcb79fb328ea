/*
 * One listener per main-screen entry, fixed to an index when it is built. A click maps that index
 * onto CopybookType's declared order and starts the matching activity.
 */
package click

import android.app.Activity
import android.content.Intent
import android.view.View

import com.vallelia.copybook.constants.CopybookType
import com.vallelia.copybook.ui.pages.SettingActivity
import com.vallelia.copybook.ui.pages.chinese.ChineseCopybookActivity
import com.vallelia.copybook.ui.pages.letter.LetterCopybookActivity
import com.vallelia.copybook.ui.pages.strokes.StrokesCopybookActivity

/**
 * index 0 to 5 opens the copybook of CopybookType in declared order, with the type as
 * "tag_copybook_type"; any other index opens SettingActivity.
 */
class MainClickListener(private val activity : Activity, private val index : Int) : View.OnClickListener
{
	override fun onClick(v : View?)
	{
		// getOrNull turns any out-of-range index, negative ones included, into null. So index 3
		// gives CHINESE_DEPICT, and index 6 or -1 gives null.
		val type = CopybookType.values().getOrNull(index)
		val screen = when (type)
		{
			CopybookType.LETTER, CopybookType.LETTER_DEPICT -> LetterCopybookActivity::class.java
			CopybookType.CHINESE, CopybookType.CHINESE_DEPICT -> ChineseCopybookActivity::class.java
			CopybookType.STROKES, CopybookType.STROKES_DEPICT -> StrokesCopybookActivity::class.java
			null -> SettingActivity::class.java
		}
		val intent = Intent(activity, screen)
		// Only the copybook screens receive the extra; SettingActivity starts with a bare intent.
		if (type != null)
		{
			intent.putExtra("tag_copybook_type", type)
		}
		activity.startActivity(intent)
	}
}
