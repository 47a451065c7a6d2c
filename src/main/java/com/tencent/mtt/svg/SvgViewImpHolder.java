/*
 * Lets controllers reach the SvgViewImp owned by any view type.
 */
package com.tencent.mtt.svg;

public interface SvgViewImpHolder
{
	SvgViewImp getViewImp();
}
