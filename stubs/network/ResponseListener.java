package network;

/** Part of the stand-in for the card-payment provider's SDK: receives the answer to a card-data post. */
public interface ResponseListener<T> {
    void onResponse(T response);
}
