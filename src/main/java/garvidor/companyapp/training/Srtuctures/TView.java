package garvidor.companyapp.training.Srtuctures;

/**
 * Callbacks of one request whose answer is a T, delivered on the main thread.
 */
public interface TView<T> {

    void showWait();

    void removeWait();

    void Response(T data);

    void onFailure(String err);

    void onServerFailure(T data);
}
