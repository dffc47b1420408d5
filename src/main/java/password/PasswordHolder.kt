package password

/**
 * PaymentModule's binding; no screen reads it.
 */
class PasswordHolder
