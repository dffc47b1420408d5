/*
 * Component contract; HiltFragment casts its generated component to this to inject.
 */
package app.hilt;

public interface Injectable {
  void inject(InfoFragment fragment);
}
