package app.fragment;

/**
 * HiltBaseFragment casts its component to this type when attached and passes itself, whichever
 * fragment extends it (the main menu, ride history, edit number and edit password screens).
 */
public interface FragmentInjector {
  void injectFragment(HiltBaseFragment fragment);
}
