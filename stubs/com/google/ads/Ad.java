// Stand-in for the Google AdMob ads SDK (not served by any registry): an ad, as handed to its listener.
package com.google.ads;

public interface Ad {
}
