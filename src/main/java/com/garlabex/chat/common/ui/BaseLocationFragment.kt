/*
 * Finds the device's position and turns it into a street address, then hands both to
 * onLocationAddressDone, which subclasses override to receive the result. checkLocationPermission
 * leads to getLastLocation, which uses the fused provider's cached fix. If there is none,
 * startLocationUpdates checks location settings and asks for live fused updates. When fused
 * updates fail or report unavailability, startCheckFrameworkLocation falls back to the framework
 * LocationManager, using a last known fix or a listener. initFusedLocationClient must run, via
 * onActivityCreated, before any of these, because the fused client, callback and requests are
 * lateinit.
 */
package com.garlabex.chat.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.garlabex.amour.isFromRealProvider
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Subclasses get the outcome by overriding onLocationAddressDone and can replace
 * checkLocationPermission, the entry point.
 */
open class BaseLocationFragment : BaseChatFragment() {


    companion object {
        const val RC_LOCATION = 1024
    }

    /**
     * Assigned only in startRequestFrameworkLocationUpdate; while it is null, the removeUpdates
     * call in stopLocationUpdates does nothing.
     */
    private var locationManager: LocationManager? = null

    /**
     * Assigned in initFusedLocationClient; stopLocationUpdates reads it unguarded, so calling that
     * method before onActivityCreated would throw.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private lateinit var locationCallback: LocationCallback

    // Framework LocationManager fallback listener
    private var mLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Xlog.d("onLocationChanged():location = [$location]")
            // Only fixes that pass isFromRealProvider are geocoded; any other fix ends the flow
            // with no location or address.
            if (location.isFromRealProvider()) {
                startGetAddressFromLocation(location)
                // Removing the listener after the first usable fix stops later fixes from starting
                // a second geocode.
                stopLocationUpdates()
            } else {
                onLocationAddressDone()
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Xlog.d("onStatusChanged():provider = [$provider], status = [$status], extras = [$extras]")
        }

        override fun onProviderEnabled(provider: String) {
            Xlog.d("onProviderEnabled():provider = [$provider]")
        }

        override fun onProviderDisabled(provider: String) {
            Xlog.d("onProviderDisabled():provider = [$provider]")
            // A disabled provider cannot deliver a fix, so the flow ends with null location and
            // address.
            onLocationAddressDone()
        }
    }

    /**
     * Needs an attached activity; without one, the !! throws.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initFusedLocationClient()
    }

    private lateinit var mLocationRequest: LocationRequest

    private lateinit var mSettingsClient: SettingsClient

    /**
     * Live fused updates are requested every 10000 ms, with the fastest interval derived as 10000
     * / 2 = 5000 ms.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

    private lateinit var mLocationSettingsRequest: LocationSettingsRequest

    private fun initFusedLocationClient() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context!!)
        mSettingsClient = LocationServices.getSettingsClient(context!!)

        // Only the first result is acted on, as the existing comment explains, so one location
        // request yields at most one geocode from this path.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Xlog.d("onLocationResult():locationResult = [${locationResult}]")
                if (locationResult?.lastLocation != null) {
                    val lastLocation = locationResult.lastLocation
                    // A result whose lastLocation fails isFromRealProvider is treated like an
                    // empty result and goes to the framework fallback.
                    if (lastLocation != null && lastLocation.isFromRealProvider()) {
                        startGetAddressFromLocation(lastLocation)
                    } else {
                        startCheckFrameworkLocation()
                    }
                } else {
                    startCheckFrameworkLocation()
                }
                // Only the first result is used; fused updates are removed whether or not a usable
                // location was found.
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
                Xlog.d("onLocationAvailability():p0 = [${locationAvailability}]")
                // Only an explicit "not available" switches to the framework LocationManager.
                if (!locationAvailability.isLocationAvailable) {
                    // stopLocationUpdates also removes any framework listener before the framework
                    // path starts again.
                    stopLocationUpdates()
                    startCheckFrameworkLocation()
                }
            }
        }

        /**
         * 设置持续更新
         */
        mLocationRequest = LocationRequest.create()
        // 设置位置更新之间的期望间隔。
        mLocationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        // 设置此应用程序的用户单独接收更新的“精密位置的速度限制”，以便控制电源使用情况，事实上，如果几个应用程序在较慢的间隔接收位置更新，此方法控制该特定于应用程序的精度位置的实际接收间隔。
        mLocationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
        // 添加需要请求的位置。
        builder.addLocationRequest(mLocationRequest)
        // The settings request carries this high-accuracy request, so checkLocationSettings tests
        // whether the device can satisfy it.
        mLocationSettingsRequest = builder.build()
    }

    /**
     * When permission is missing, EasyPermissions shows the rationale and request. After a grant
     * under RC_LOCATION, it re-invokes this method, which then takes the hasPermissions branch.
     */
    @AfterPermissionGranted(RC_LOCATION)
    open fun checkLocationPermission() {
        Xlog.d("checkLocationPermission():")
        val perm = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(context!!, *perm)) {
            getLastLocation()
        } else {
            val request = PermissionRequest.Builder(this, RC_LOCATION, *perm)
                .setRationale("LMK needs access to your location so we can verify your school.")
                .setNegativeButtonText("Don’t Allow")
                .setPositiveButtonText("Allow")
                .build()
            EasyPermissions.requestPermissions(request)
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
        // Loading stays visible until onLocationAddressDone calls hideLoading.
        showLoading()
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            Xlog.d("getLastLocation() success :location = [${location}]")
            // A null location means the fused provider has no cached fix, so a live update request
            // follows.
            if (location != null && location.isFromRealProvider()) startGetAddressFromLocation(
                location
            ) else startLocationUpdates()
        }.addOnFailureListener { it ->
            Xlog.d("getLastLocation() failed :${it}")
            startLocationUpdates()
        }
    }

    private fun startLocationUpdates() {
        if (activity == null) return
        // Both listeners are bound to the activity, so the fused task drops them when that
        // activity stops.
        mSettingsClient
            .checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(activity!!) { requestLocationUpdates() }
            .addOnFailureListener(activity!!) { e ->
                val statusCode = (e as ApiException).statusCode
                // The framework fallback starts on every settings failure, before the status code
                // is examined, so it runs even while the resolution dialog is showing. Status
                // codes other than the two below get only this fallback.
                startCheckFrameworkLocation()
                when (statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Xlog.d("AmourFragment","Location settings are not satisfied. Attempting to upgrade " + "location settings ")
                        try {
                            val rae = e as ResolvableApiException
                            // Shows the system dialog that lets the user turn on the required
                            // location settings; its result comes back to the activity with
                            // request code 2.
                            rae.startResolutionForResult(activity!!, 2)
                        } catch (sie: IntentSender.SendIntentException) {
                            Xlog.d("startLocationUpdates():e = [$e]","PendingIntent unable to execute request.")
                            onLocationAddressDone()
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val errorMessage = "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                        Toast.makeText(
                            activity,
                            errorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                        onLocationAddressDone()
                    }
                }
            }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        Tracker.logEvent("swipe_location_request_updates")
        Xlog.d("requestLocationUpdates():$mLocationRequest")
        // Callbacks are delivered on the looper of the calling thread; here that is the thread
        // running the settings success listener.
        fusedLocationClient.requestLocationUpdates(
            mLocationRequest,
            locationCallback, Looper.myLooper()
        )
    }

    private fun startGetAddressFromLocation(location: Location) {
        // GlobalScope is not tied to the fragment, so the work can outlive the view;
        // getAddressFromLocation guards against a detached fragment by checking context.
        GlobalScope.launch {
            withContext(Dispatchers.Main) { getAddressFromLocation(location) }
        }
    }


    suspend fun getAddressFromLocation(location: Location) {
        Xlog.d("getAddressFromLocation():location = [$location],Thread.currentThread():${Thread.currentThread()}")
        // If the fragment is detached, the method returns without calling onLocationAddressDone.
        val ctx = context ?: return
        val addresses = getAddressByGeocoder(ctx, location)
        Xlog.d("getAddressFromLocation():addresses = [$addresses]")
        // Only the first address is used. An empty list, from no match or an IOException, reports
        // the location with a null address.
        onLocationAddressDone(location, if (addresses.isNotEmpty()) addresses[0] else null)
    }


    suspend fun getAddressByGeocoder(context: Context, location: Location): List<Address> {
        return withContext(Dispatchers.IO) {
            Xlog.d("getFromLocation():Thread.currentThread():${Thread.currentThread()}")
            val geocoder = Geocoder(context, Locale.getDefault())
            var addresses: List<Address> = emptyList()
            try {
                // maxResults is 1, so the list holds at most one entry; a null return is
                // normalised to an empty list.
                addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1) ?: emptyList()
            } catch (e: IOException) {
                e.printStackTrace()
                // On IOException the empty list returned below makes getAddressFromLocation
                // report a null address.
            }
            addresses

        }
    }

    /**
     * Both parameters default to null, which is how failure paths signal that there is no result.
     * Overrides should call super so that hideLoading still runs.
     */
    open fun onLocationAddressDone(
        location: Location? = null,
        address: Address? = null
    ) {
        hideLoading()
        Xlog.d("onLocationAddressDone():location = [$location], address = [$address]")
    }

    fun startCheckFrameworkLocation() {
        Xlog.d("startCheckFrameworkLocation:" + Thread.currentThread())
        val perm = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(activity!!, *perm)) {
            val lm = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val providers: List<String> = lm!!.getProviders(true)
            // Network is preferred over GPS. For example, if the enabled providers are gps and
            // passive, the GPS last known fix is used. When neither is enabled, network is still
            // queried, and that usually returns null.
            val l = when {
                providers.contains(LocationManager.NETWORK_PROVIDER) -> {
                    lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
                providers.contains(LocationManager.GPS_PROVIDER) -> {
                    lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
                else -> {
                    lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
            }
            Xlog.d("startCheckFrameworkLocation:$l")
            if (l != null && l!!.isFromRealProvider()) {
                startGetAddressFromLocation(l)
            } else {
                // GPS is chosen only when network is disabled and GPS is enabled; in every other
                // case, including neither being enabled, network is used.
                startRequestFrameworkLocationUpdate(if (!providers.contains(LocationManager.NETWORK_PROVIDER) && providers.contains(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER)
            }
        } else {
            Xlog.d("startCheckFrameworkLocation(): EasyPermissions.hasPermissions false")
        }
    }

    @SuppressLint("MissingPermission")
    fun startRequestFrameworkLocationUpdate(locationProvider: String) {
        if (activity != null) {
            locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The listener waits at least 10000 ms and 1000 m between fixes, and is called on the
            // looper of the thread that registers it.
            locationManager?.requestLocationUpdates(locationProvider, 10000L, 1000f, mLocationListener)
        }
    }

    /**
     * Removes both the framework listener and the fused callback, so either active path is
     * stopped.
     */
    private fun stopLocationUpdates() {
        locationManager?.removeUpdates(mLocationListener)
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onDestroyView() {
        // Stopping updates before the view is destroyed keeps callbacks from geocoding or
        // reporting into a fragment with no view.
        stopLocationUpdates()
        super.onDestroyView()
    }

    /**
     * showLoading runs only after permission is held, so a denial leaves no loading state to clear
     * and only logs.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("onPermissionsDenied():requestCode = [$requestCode], getPerms = [$perms]")
    }

}
