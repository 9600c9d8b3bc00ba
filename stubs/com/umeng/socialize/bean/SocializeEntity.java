// Stand-in for the Umeng social SDK (not served by any registry): the shared item of one service, handed to its listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
