/*
 * Pages through totalCount items in pages of pageItemNum. setTotalCount derives the page count,
 * and each getNextpage call then advances currentPage and fills the shared pageNo array with the
 * start offset and item count.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;

/**
 * 
 * 
 * 类说明：页码控制器
 */
public class ComPageManage {

	public Context context;

	public int pageAllNum;

	public int totalCount;

	public int pageItemNum = 20;

	public int currentPage = 0;

	public int startNo;

	public int stopNo;

	public ComPageManage(Context context) {
		this.context = context;

	}

	public int getPageItemNum() {
		return pageItemNum;
	}

	public void setPageItemNum(int pageItemNum) {
		this.pageItemNum = pageItemNum;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;

		this.pageAllNum = getPageAllNum();

	}

	public void backToFirstPage() {

		this.currentPage = 1;

	}

	public int getPageAllNum() {

		// Ceiling division: 45 items at 20 per page gives 3, and 40 gives 2. A pageItemNum of 0
		// throws ArithmeticException.
		if (totalCount % pageItemNum > 0
				&& totalCount % pageItemNum < pageItemNum) {

			pageAllNum = totalCount / pageItemNum + 1;

		} else if (totalCount % pageItemNum == 0) {

			pageAllNum = totalCount / pageItemNum;

		}
		return pageAllNum;
	}

	/**
	 * Advances to the next page.
	 * 
	 * @return start offset and item count of the page
	 */
	public int[] getNextpage() {

		// The first call moves currentPage from 0 to 1 but leaves pageNo unchanged. For 45 items
		// later calls give {20,20}, then {40,5}, and once past the last page the last result comes
		// back again.
		if (currentPage < pageAllNum) {

			currentPage++;

			if (currentPage > 1) {
				if (currentPage >= pageAllNum) {

					pageNo[0] = (currentPage - 1) * pageItemNum;
					pageNo[1] = totalCount - (currentPage - 1) * pageItemNum;

				} else if (currentPage < pageAllNum) {

					pageNo[0] = (currentPage - 1) * pageItemNum;
					pageNo[1] = pageItemNum;

				}
			}

		}

		return pageNo;

	}

	public int[] pageNo = new int[2];

}
