/*
 * Single-method callback that passes an implementer an int id through onClick.
 */
package com.zenreren.answer.widget.span.view;

public interface MatchFillCallBack {
    void onClick(int id);
}
