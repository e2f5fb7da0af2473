/*
 * Callbacks for pending, final and cancelled ratings.
 */
package com.jalnevex.telvirix;

public interface IEmoRatingListener {
    public void onRatingPending(int rating);

    public void onRatingFinal(int rating);
    
    public void onRatingCancel();
}
