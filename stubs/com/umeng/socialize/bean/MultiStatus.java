// Stand-in for the Umeng social SDK (not served by any registry): the result of a comment, handed to its listeners.
package com.umeng.socialize.bean;

public class MultiStatus {
}
