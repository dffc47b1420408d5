package logout

import app.auth.ProfileRepository
import app.repository2.CardRepo
import app.repository2.UserRepository
import app.repository2.VoucherRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Forgets the signed-in user on this device: the pid and profile, the cards and vouchers. The
 * device's unique identifier stays, so the next token is an anonymous one for the same device.
 */
class LogoutInteractor(
    private val userManager: ProfileRepository,
    private val userRepository: UserRepository,
    private val cardRepository: CardRepo,
    private val voucherRepo: VoucherRepo,
) {
    suspend fun logout() = withContext(Dispatchers.Main) {
        userManager.onLogout()
        userRepository.clear()
        cardRepository.invalidate()
        voucherRepo.clear()
    }
}
