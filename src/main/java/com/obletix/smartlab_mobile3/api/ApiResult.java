/*
 * Wraps one list of items, returned unchanged by getContent.
 */
package com.obletix.smartlab_mobile3.api;

import java.util.List;

public class ApiResult<T> {
	private final List<T> content;

	public ApiResult(List<T> list) {
		this.content = list;
	}

	public final List<T> getContent() {
		return this.content;
	}
}
