/*
 * Turns a shopping-cart screen's bottom area into a points-redemption button when the points
 * amount is positive. It hides the existing bar views, adds a new button pinned to the bottom, and
 * fills in the original price, the points amount and a tips text. It also hides the cart count and
 * the title bar's right icon. Taps on the added button are passed to the caller's callback through
 * a small adapter.
 */
package com.peldalix.client.ui.score

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.peldalix.client.R
import com.peldalix.client.kit.CommonUtils
import com.peldalix.client.widget.CustomTitlebar

class ScoreHelper {
    /**
     * Overwritten on every showScoreButton call, including calls whose score is zero or negative.
     */
    private var points: Int = 0

    /**
     * Adapts View.OnClickListener to OnScoreClickListener and ignores which view was tapped.
     */
    private class ScoreButtonClickListener(private val listener: ScoreHelper.OnScoreClickListener) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onScoreClicked()
        }
    }

    /**
     * Supplied by the caller and invoked once for each tap on the inflated button.
     */
    interface OnScoreClickListener {
        fun onScoreClicked()
    }

    /**
     * 积分抵扣按钮
     */
    fun showScoreButton(mShoppingCartRly: RelativeLayout, score: Int, score_votes: String?, price: String, onclickscore: OnScoreClickListener) {
        // Any failed null assertion or cast below is caught and only printed, so every view
        // changed before the failure stays changed.
        try {
            this.points = score
            // With a score of 0 or less, nothing in the layout is touched and the only effect is
            // storing the score.
            if (score > 0) {
                val x: View? = mShoppingCartRly.findViewById(R.id.butonbg)
                x!!.visibility = View.GONE

                // Inflated with a null parent, so the XML root's layout params are dropped and the
                // params built below are used instead.
                val scoreButtonView = LayoutInflater.from(mShoppingCartRly.context)
                        .inflate(R.layout.score_button_layout, null)
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)

                // Every call with a positive score adds one more button view, and none is ever
                // removed.
                mShoppingCartRly.addView(scoreButtonView, params)

                scoreButtonView.setOnClickListener(ScoreButtonClickListener(onclickscore))

                //原价
                val tvPrice = mShoppingCartRly.findViewById<View>(R.id.tv_price_error) as TextView
                // The price string goes through formatDecimal and gets a "¥" prefix.
                tvPrice.text = "¥" + CommonUtils.formatDecimal(price)
                val priceLayout: View? = mShoppingCartRly.findViewById(R.id.tv_price_errorbg)
                priceLayout!!.visibility = View.VISIBLE

                //积分
                val exchangePiont = (mShoppingCartRly.findViewById<View>(R.id.tv_point_exchange)) as TextView
                // For example, a score of 500 displays "500积分".
                exchangePiont.text = "${score}积分"

                val priceshoping: View? = mShoppingCartRly.findViewById(R.id.elv_data)
                priceshoping!!.visibility = View.GONE

                val instalment: View? = mShoppingCartRly.findViewById(R.id.tv_instalment_label)
                instalment!!.visibility = View.GONE

                val textLayout: View? = mShoppingCartRly.findViewById(R.id.score_tips_bg)
                textLayout!!.visibility = View.VISIBLE

                val test = mShoppingCartRly.findViewById<View>(R.id.score_tips) as TextView
                // score_votes may be null and is assigned unchanged.
                test.text = score_votes

                val back = mShoppingCartRly.findViewById<View>(R.id.nav) as CustomTitlebar
                back.setRightIcon(0)

                val cartCount: View? = mShoppingCartRly.findViewById(R.id.tv_cart_count);
                cartCount!!.visibility = View.GONE;

            }
        } catch (e: Exception) {
            println("ScoreHelper layout error")
        }
    }
}
