/*
 * Stand-in for Tencent IM's TIMTextElem (its SDK's native core can't run here): a text element.
 */
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
