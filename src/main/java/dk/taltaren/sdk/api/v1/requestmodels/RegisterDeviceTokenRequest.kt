/*
 * Request body for a device token; deviceType is filled once from getDeviceType, which gives 2.
 */
package dk.taltaren.sdk.api.v1.requestmodels

data class RegisterDeviceTokenRequest(var deviceToken: String? = null,
                                      val deviceType: Int = getDeviceType("productionGmsApk"),
                                      var uniqueIdentifier: String? = null)
