/*
 * Passes the phone UUID and the view model's sku to updateDevice, with null as the third argument.
 */
package app.main.activity

suspend fun MainActivityViewModel.updatePhoneUuidAndSku(phoneUuid: String) {
    schoolAppRepository.updateDevice(phoneUuid, sku, null)
}
