package com.netease.nim.uikit.nim.session;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The location provider handed to the IM kit. The chat sends no location messages, so it has
 * nothing to provide.
 */
public class NimDemoLocationProvider implements LocationProvider {
}
