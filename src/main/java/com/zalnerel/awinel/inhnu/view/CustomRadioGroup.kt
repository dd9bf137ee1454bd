/*
 * Extends RadioGroup so RadioButtons inside nested layouts still select one at a time: each
 * non-button child is searched when it is added, and every RadioButton found gets an id and a
 * listener that routes its check through RadioGroup.check, which unchecks the previously checked
 * id.
 */
package com.zalnerel.awinel.inhnu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/** A RadioGroup whose RadioButtons may also sit inside nested layouts (rows with an icon and text). */
class CustomRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    /**
     * Set while check runs so the listener does not call check again.
     */
    private var checking = false

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        // Only buttons already inside a layout when that layout is added to the group are bound.
        if (child !is RadioButton) bindNested(child)
    }

    private fun bindNested(view: View) {
        if (view is RadioButton) {
            // check works by id, so a button without one gets a generated id.
            if (view.id == View.NO_ID) view.id = View.generateViewId()
            view.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked && !checking) {
                    checking = true
                    check(button.id)
                    checking = false
                }
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) bindNested(view.getChildAt(i))
        }
    }
}
