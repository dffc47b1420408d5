/*
 * Runs the card payment flow. It registers as the requester's listener, turns a registered
 * transaction into a card data post, and delivers the response to the attached view on the main
 * thread. The last response stays in postCardDataResponse until the result task runs with a view
 * present. So a response that arrives while detached, or while the task is queued and the view
 * leaves, is replayed by attachView.
 */
package app.payment.card;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import eu.quamera.pia.card.CardProcessLauncherInput;
import eu.quamera.pia.data.exception.PiaError;
import eu.quamera.pia.data.exception.PiaErrorCode;
import eu.quamera.pia.data.model.PiaResult;
import eu.quamera.pia.data.model.TransactionInfo;
import eu.quamera.pia.network.model.PostCardDataResponse;

import payment.failure.PaymentFailure;

import mvp.MvpView;
import mvp.Presenter;

@Deprecated
public final class CardPaymentPresenter implements Presenter, PaymentCallbacks.ResultListener {

  public final CardProcessLauncherInput cardInput;

  public final Handler handler;

  public PostCardDataResponse postCardDataResponse;
  public final PaymentCallbacks paymentRequester;
  /**
   * A single reusable task; its response field is overwritten before each post.
   */
  public final PostCardResultTask resultTask;

  public PaymentView view;

  @Deprecated
  public CardPaymentPresenter(PaymentView view, CardPaymentRequester paymentRequester, CardProcessLauncherInput cardInput) {
    super();
    this.cardInput = cardInput;
    this.view = view;
    this.paymentRequester = paymentRequester;
    // Bound to the main looper, so result delivery touches the view on the UI thread whatever
    // thread the network callback uses.
    this.handler = new Handler(Looper.getMainLooper());
    this.resultTask = new PostCardResultTask(cardInput);
    // Registering here means every requester event reaches this presenter from construction on.
    paymentRequester.setListener(this);
  }

  public final class PostCardResultTask implements Runnable {
    public PostCardDataResponse response;
    public final CardProcessLauncherInput cardInput;

    public PostCardResultTask(CardProcessLauncherInput cardInput) {
      this.cardInput = cardInput;
    }

    public final void run() {
      // Reads the field at run time. If the view was detached after posting, the stored response
      // stays in place for attachView to replay.
      PaymentView pView = view;
      if (pView == null) {
        return;
      }
      pView.unbind();
      // A 3-D Secure response opens the redirect page instead of ending the payment. Otherwise
      // only SUCCESS counts as success, and any other status is shown as an error carrying the
      // terminal request error.
      if (response.getStatus() == PostCardDataResponse.Status.THREEDSECURE) {
        view.openThreeDSecure(response.getRedirectHtml(), response.getRedirectOkUrl(), response.getRedirectCancelUrl());
      } else {
        boolean success = (response.getStatus() == PostCardDataResponse.Status.SUCCESS);
        PiaResult result = new PiaResult(success);
        PiaError error = response.getError();
        result.setError(error);

        if (success) {
          view.onPaymentSuccess();
        } else {
          view.showError(error, new PaymentFailure.TerminalRequest<>(response.getTerminalRequestError()));
        }

      }
      // Cleared only once delivered, which stops attachView from replaying the same response
      // again.
      postCardDataResponse = null;
    }
  }

  @Override
  public final void onPostCardResponse(PostCardDataResponse response) {
    // The latest response is kept until it is delivered, so that attach can replay it.
    if (view != null) {
      postCardDataResponse = response;
      resultTask.response=response;
      // Removing first keeps at most one pending run, so two quick responses deliver only the
      // latest.
      handler.removeCallbacks(resultTask);
      handler.post(resultTask);
    } else {
      postCardDataResponse = response;
    }
  }

  @Override
  public final void onTransactionResult(TransactionInfo transactionInfo) {

    if (view == null) {
      return;
    }
    // A null transaction means registration failed; the error carries the registration error
    // captured by the card input, if there is one.
    if (transactionInfo == null) {
      PiaError error = new PiaError(PiaErrorCode.TRANSACTION_INFO_NULL);
      Parcelable capturedRegistrationError = cardInput==null?null:cardInput.getCapturedRegistrationError();
      view.showError(error, new PaymentFailure.RegistrationResponse(capturedRegistrationError));
      return;
    }
    ((CardPaymentRequester) this.paymentRequester).postCardDataRequest(view.getMerchantInfo(),transactionInfo,view.getCard(), view.getSecurityCode());
  }

  @Override
  public final void attachView(MvpView mvpView) {
    this.view = (PaymentView)mvpView;

    PostCardDataResponse response = this.postCardDataResponse;
    if (response != null) {
      // Goes through onPostCardResponse so the replay is posted to the handler like a live
      // response.
      this.onPostCardResponse(response);
    }
  }

  @Override
  public final void detachView() {
    MvpView mvpView = view;
    if (mvpView != null) {
      // Unbinds before clearing, so a second detach finds null and does nothing.
      mvpView.unbind();
      view = null;
    }
  }

  @Override
  public final void onStart() {
  }
}
