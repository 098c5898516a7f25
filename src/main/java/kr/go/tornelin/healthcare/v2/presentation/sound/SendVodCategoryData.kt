/*
 * Prepares VOD category tabs for the view model: a null list is ignored, an all-content entry is
 * added at the front when missing, and select flags are kept across calls in
 * _lastSelectedTabLayout before the list is emitted.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.vod.VodType
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import timber.log.Timber

suspend fun SoundViewModel.sendVodCategoryDataLaunch(categoryItems: List<VodInfoResponse.VodCategory>?)
{
    
    if (categoryItems == null)
    {
        return
    }
    
    
    // A count of zero means no item has the all-content code, so a selected one is added first.
    if (categoryItems.count { it.categoryCd == VodType.ALL_CONTENT.tag } == 0)
    {
        
        // add all vod category
        val allVodCategoryItem = VodInfoResponse.VodCategory(
            categoryCd = VodType.ALL_CONTENT.tag, categoryTitle = "전체", select = true
        )
        
        val categoryItemsWithAll = listOf(allVodCategoryItem) + categoryItems
        
        
        // restore the previous tab selection when the tab count is unchanged
        if (_lastSelectedTabLayout?.size == categoryItemsWithAll.size)
        {
            
            // Flags are matched by position only: four saved flags go to items 0 to 3 of a
            // four-item list.
            for (i in _lastSelectedTabLayout!!.indices)
            {
                
                categoryItemsWithAll[i].select = _lastSelectedTabLayout!![i]
                
                
            }
            
            Timber.v(" • change selected category : ${_lastSelectedTabLayout.toString()}")
            
        }
        else
        {
            
            // When the size differs, the new list's own flags become the saved state.
            _lastSelectedTabLayout = categoryItemsWithAll.map { it.select }
            
        }
        
        
        _updateVodCategoryData.emit(categoryItemsWithAll)
        
        
        // Saves the flags as they are after the emit, for comparison on the next call.
        _lastSelectedTabLayout = categoryItemsWithAll.map { it.select }
        
        
    }
    else
    {
        
        // A list that already has the all-content entry is emitted unchanged, with no earlier
        // flags restored.
        _lastSelectedTabLayout = categoryItems.map { it.select }
        
        _updateVodCategoryData.emit(categoryItems)
        
    }
    
    
}
