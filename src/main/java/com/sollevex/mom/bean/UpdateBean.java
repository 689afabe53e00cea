/*
 * Declares no members of its own, so it holds only what BaseBean defines.
 */
package com.sollevex.mom.bean;

import com.sollevex.mom.base.BaseBean;

public class UpdateBean extends BaseBean {

}
