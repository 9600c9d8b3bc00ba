// Stand-in for the Domob offer-wall SDK error info (not served by any registry).
package cn.domob.offer.wall.data;

public class DomobOfferWallErrorInfo {
}
