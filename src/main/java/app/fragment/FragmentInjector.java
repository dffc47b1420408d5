package app.fragment;

/**
 * HiltBaseFragment casts its component to this type when attached and passes itself, whichever
 * fragment extends it (menu, history, payment, map, ride and splash screens among others); the
 * fragment component injects the members of that fragment's class.
 */
public interface FragmentInjector {
  void injectFragment(HiltBaseFragment fragment);
}
