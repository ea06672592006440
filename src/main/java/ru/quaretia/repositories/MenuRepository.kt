/*
 * A process-wide singleton that publishes the menu with basket counts and favorite flags added. At
 * startup it first pushes the disk copy into an internal subject, then requests the menu from
 * ApiService. A successful response is annotated, saved to disk and pushed in turn. Each change to
 * the basket table, the favorites table or the online data rebuilds the menu from the disk copy
 * and emits the result on menuDataSubject.
 */
package ru.quaretia.repositories

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.brisarex.interfaces.IApp
import ru.quaretia.App
import ru.quaretia.MENU
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.MenuData
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService
import ru.quaretia.service.CacheStore

class MenuRepository private constructor() {

    /**
     * This is the public output. As a BehaviorSubject it replays the latest annotated menu to each
     * new subscriber.
     */
    val menuDataSubject: BehaviorSubject<MenuData> = BehaviorSubject.create()
    private val onlineDataSubject: BehaviorSubject<MenuData> = BehaviorSubject.create()

    companion object {
        const val TAG = "MenuRepository"

        val instance: MenuRepository by lazy {
            Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = MenuRepository()
    }

    init {
        subscribe()
        // combineLatest emits nothing until all three sources have emitted. Seeding this subject
        // with the cached menu lets the output appear before the network replies.
        onlineDataSubject.onNext(loadMenuDataFromDisk())
        (App.instance as IApp).addToDisposable(
            ApiService.getMenuData().
                map {
                    // Stamps the owning section's name, id and title onto each item and its
                    // modifiers. Modifiers are also flagged and take their parent item's images.
                    val sections = it.sections?.getChildrenRecursive(1) ?: emptyList<SectionItem>()
                    for(section in sections) {
                            for(item in section.items) {

                                item.sectionName = section.name
                                item.sectionId = section.id
                                item.sectionTitle = section.title
                                val modificators = item.modificators ?: emptyList<BarMenuItem>()
                                for(modificator in modificators){
                                    modificator.sectionName = section.name
                                    modificator.sectionId = section.id
                                    modificator.sectionTitle = section.title
                                    modificator.isModificator = true
                                    modificator.previewImgSrc = item.previewImgSrc
                                    modificator.bigImgSrc = item.bigImgSrc
                                }
                        }
                    }
                    return@map it
                }.
                subscribeOn(Schedulers.io()).
                subscribe({
                    setOnlineData(it)
                }, {
                    // network errors are ignored, the cached menu stays in use
                }
            )
        )
    }

    private fun subscribe() {
        (App.instance as IApp).addToDisposable(
            Observable.combineLatest(
                MENU.db.basketItemDao().getAllFlowable().toObservable(),
                MENU.db.favoriteItemDao().getAllFlowable().toObservable(),
                onlineDataSubject,
                Function3<List<BarMenuItem>,List<BarMenuItem>,MenuData,Triple<List<BarMenuItem>,List<BarMenuItem>,MenuData>> { t1, t2, t3 ->
                    Triple(t1,t2,t3)
                }).
            subscribeOn(Schedulers.io()).
            subscribe {
                val basketItems: List<BarMenuItem> = it.first
                val favoriteItems: List<BarMenuItem> = it.second
                // The menu is rebuilt from disk rather than taken from the emitted MenuData. Gson
                // builds a new object graph on every read, and setOnlineData writes the disk
                // before emitting, so this copy matches the latest online data.
                val menuBackup = loadMenuDataFromDisk()
                menuBackup.getItemsRecursive().forEach { menuItem ->
                    menuItem.ordersCount = basketItems.filter {
                        it.id == menuItem.id && it.externalId == menuItem.externalId }.sumBy {
                        if (it.ordersCount == 0) 1 else it.ordersCount }

                    val modificators = menuItem.modificators ?: emptyList<BarMenuItem>()
                    for(modificator in modificators){
                        modificator.ordersCount = basketItems.filter {
                            it.id == modificator.id && it.externalId == modificator.externalId }.sumBy {
                            if (it.ordersCount == 0) 1 else it.ordersCount }
                    }

                    // Favorites match on id only. externalId is ignored here.
                    menuItem.favorite = favoriteItems.any { favItem -> favItem.id == menuItem.id }
                }

                menuDataSubject.onNext(menuBackup)
            }
        )
    }

    private fun loadMenuDataFromDisk(): MenuData {
        // If the key is missing or parsing throws anything, this returns an empty MenuData.
        val json = CacheStore.readValue("MenuData", null)?: return MenuData()

        val gson = Gson()
        return try {
            gson.fromJson(json, MenuData::class.java)
        } catch (e: Throwable) {
            MenuData()
        }
    }

    private fun saveMenuDataToDisk(menuData: MenuData) {
        val gson = Gson()
        val json = gson.toJson(menuData)
        CacheStore.setValue("MenuData", json)
    }

    /**
     * The save must come before onNext because the combined stream reads the menu back from disk.
     */
    fun setOnlineData(menuData: MenuData) {
        saveMenuDataToDisk(menuData)
        onlineDataSubject.onNext(menuData)
    }
}
