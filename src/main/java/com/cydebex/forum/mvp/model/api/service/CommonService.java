/*
 * Empty service interface with no declared members.
 */
package com.cydebex.forum.mvp.model.api.service;

public interface CommonService {
}
