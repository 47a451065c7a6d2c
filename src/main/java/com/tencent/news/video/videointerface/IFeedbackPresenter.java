package com.tencent.news.video.videointerface;

/**
 * Presenter of the player's feedback entry.
 * DetailLayout keeps a field of this type (feedbackPresenter); no file of the first commit calls a member on it,
 * so it declares none.
 */
public interface IFeedbackPresenter {
}
