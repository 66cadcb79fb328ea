/*
 * One click handler class serves every view on the settings screen. The action code fixed at
 * construction decides what a click does, and the clicked view is ignored. Codes 1 and 2 start
 * WebActivity with a title and a URL read from app meta-data, code 3 builds a feedback mail
 * intent, and any unmatched code opens ICPActivity.
 */
package com.vallelia.copybook.ui.pages

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.MetaDataUtils
import com.dotools.dtcommon.privacy.ICPActivity
import com.vallelia.copybook.R

class SettingClickListener(
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            SettingActivity.DEFAULT_FLAG -> activity.onBackPressed()

            SettingActivity.DEFAULT_FLAG + 1 -> {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("tag_title", "隐私权限")
                // The keys tag_title and tag_url are the extras WebActivity reads, and the URL
                // comes from the app meta-data entry named here.
                intent.putExtra("tag_url", MetaDataUtils.getMetaDataInApp("PRIVACY_CHANNEL_URL"))
                activity.startActivity(intent)
            }

            SettingActivity.DEFAULT_FLAG + 2 -> {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("tag_title", "用户协议")
                intent.putExtra("tag_url", MetaDataUtils.getMetaDataInApp("AGREEMENT_CHANNEL_URL"))
                activity.startActivity(intent)
            }

            SettingActivity.DEFAULT_FLAG + 3 -> {
                val subject = activity.getString(R.string.feedback)
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:support@mail.example")
                // The subject is the feedback string, a colon, the app label, the version code in
                // parentheses, a dash, then the device model and OS release in parentheses. For
                // example, label App, code 12, model X1 and release 13 give
                // feedback:App(12)-X1(13).
                intent.putExtra(
                    Intent.EXTRA_SUBJECT, subject + ':'.toString() +
                            activity.packageManager.getApplicationLabel(activity.applicationInfo)
                            + '('.toString() + try {
                        activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        // If the package lookup fails, the stack trace is printed and the subject
                        // carries version code 0, so the click still goes ahead.
                        0
                    } + ')'.toString() + '-'.toString() + Build.MODEL + '('.toString()
                            + Build.VERSION.RELEASE + ')'.toString()
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                //校验手机上是否安装了邮箱客户端
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    // When no app can handle the mailto intent, startActivity is skipped, because
                    // starting an unresolvable intent throws, and a short toast is shown instead.
                    Toast.makeText(activity, "手机中未安装邮箱APP！请先到市场中下载", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> {
                // Reached for code 4 from SettingActivity and for any other code outside 0 to 3.
                val intent = Intent(activity, ICPActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

}
