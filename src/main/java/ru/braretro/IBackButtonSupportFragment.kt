package ru.braretro

/**
 * Interface of fragment that support back button click from Activity
 */
interface IBackButtonSupportFragment {
    /**
     * @return - true if remove default fragment back button click flow, false - otherwise
     */
    fun onBackPressed(): Boolean
}
