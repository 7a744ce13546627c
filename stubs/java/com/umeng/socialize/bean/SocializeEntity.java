// Stand-in for the Umeng social SDK: share result entity; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.bean;

/**
 * Describes the shared item in a share result. The app only passes it around, so it holds nothing.
 */
public class SocializeEntity {
}
