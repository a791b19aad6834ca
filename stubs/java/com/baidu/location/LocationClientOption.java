// Plain stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): holds nothing,
// no position fix.
package com.baidu.location;

public class LocationClientOption {
}
