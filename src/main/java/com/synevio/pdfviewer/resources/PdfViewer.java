/*
 * Supplies the application's localized resources as a table of key and value string pairs.
 * DocumentMidlet loads them through Strings.loadBundle by this class's fully qualified name and
 * reads application.title, with PdfViewer as the fallback. Keys ending in .label or .msg hold menu
 * and message text, most of it in Russian. Keys ending in .prop name document properties. Keys
 * ending in .image and the other slash-prefixed values are resource paths. A few entries hold
 * numbers or true/false flags stored as text. getContents is the only member, and it returns the
 * table.
 */
package com.synevio.pdfviewer.resources;

import unnamed.BaseResources;

/**
 * PdfViewer application specified resources,the application resources includes 
 * menu items, text messages, help, about etc contained in a two-dimensional
 * array    
 */
public class PdfViewer extends BaseResources {

    // application resources table
    private static String[][] resourceTable = new String[][]{
        {"label.mmc", "Карта памяти"},
        {"label.my_stuff", "ФС"},
        {"application.title", "PdfViewer"},
        {"select.label", "Выбрать"},
        {"exit.label", "Выход"},
        {"filesystems.label", "Файловые системы:"},
        {"find.label", "Поиск/Перейти"},
        {"send.label", "Отправить"},
        {"increaseFontSize.label", "Увеличить шрифт"},
        {"decreaseFontSize.label", "Уменьшить шрифт"},
        {"autoScroll.label", "Автопрокрутка"},
        {"fullScreen.label", "Полноэкранный режим (*)"},
        {"gotoEnd.label", "В конец (0)"},
        {"gotoBegin.label", "В начало (1)"},
        {"headerFootnote.label", "Заголовок"},
        {"closeDocument.label", "Закрыть документ"},
        {"closeDoc.label", "Закрыть"},
        {"quit.label", "Выйти"},
        {"cancel.label", "Отмена"},
        {"irda.label", "IrDA"},
        {"bluetooth.label", "Bluetooth"},
        {"usb.label", "USB"},
        {"sendConfirm.title", "Отправитиь документ"},
        {"sendConfirm.label", "Отправка удалась"},
        {"sendFail.label", "Отправка не удалась"},
        {"findPrompt.label", "Текст для поиска:"},
        {"documentInfo.label", "Информация"},
        {"help.label", "Помощь"},
        {"back.label", "Назад"},
        {"emptySpreadSheetOrWorksheet.msg", "Пустая таблица"},
        {"viewCellContent.label", "Просмотреть содержимое ячейки"},
        {"generalView.label", "Главный вид"},
        {"openSheet.label", "Открыть лист"},
        {"settings.label", "Настройки"},
        {"delete.label", "Удалить"},
        {"rename.label", "Переименовать"},
        {"about.label", "О программе"},
        {"skip.label", "Пропустить"},
        {"loading.label", "Загрузка"},
        {"textNotFound.msg", "Текст не найден"},
        {"resume.label", "Продолжить"},
        {"fontSize.label", "Размер шрифта"},
        {"fileLoadError.msg", "Невозможно загрузить документ"},
        {"internalError.msg", "Internal Error"},
        {"fatalError.msg", "Критическая ошибка, приложение закрывается"},
        {"newName.label", "Новое имя"},
        {"sheetLoadError.msg", "Ошибка загрузки рабочего листа"},
        {"unknownGraphicFormat.msg", "Найден неопознанный формат картинки"},
        {"unsupportedFeature.msg", "Неподдерживаемая операция"},
        {"table.label", "Таблица"},
        {"graphic.label", "График"},
        {"abort.label", "Выйти"},
        {"version.label", "Версия"},
        {"noDocumentInfo.msg", "Нет инфы по документу"},
        {"operationFailed.msg", "Операция не удалась"},
        {"unknownFileFormat.msg", "Неопознанный формат файла"},
        {"deleteDir.msg", "Невозможно удалить папку"},
        {"bigSize.msg", "Размер слишком большой"},
        {"loadingDocument.msg", "Загрузка документа"},
        {"yes.label", "Да"},
        {"no.label", "Нет"},
        {"areYouSure.label", "Вы уверены?"},
        {"cannotDisplayGraphic.msg", "Невозможно отобразить"},
        {"email.label", "Email"},
        {"mms.label", "MMS"},
        {"notAvailable.msg", "Недоступно"},
        {"pleaseWait.msg", "Подождите"},
        {"documents.label", "Документы"},
        {"worksheet.label", "Worksheet"},
        {"Workbook.label", "Workbook"},
        {"document.label", "Документ"},
        {"corruptedDocument.msg", "Документ поврежден"},
        {"invalidEntry.msg", "Invalid Entry"},
        {"pageNotFound.msg", "Страница не найдена"},
        {"paragraph.msg", "Параграф"},
        {"table.label", "Таблица"},
        {"graph.label", "Граф"},
        {"image.label", "Картинка"},
        {"confirmDelete.msg", "Удалить?"},
        {"confirmRename.msg", "Переименовать?"},
        {"showCellInfo.label", "Показать инфу ячейки"},
        {"showRowCol.label", "Показать строку/столбец"},
        {"showSheetName.label", "Показать имя ячейки"},
        {"appname.prop", "Рабочее Название"},
        {"author.prop", "Автор"},
        {"charcount.prop", "Character Count"},
        {"comments.prop", "Comments"},
        {"creationDate.prop", "Дата создания"},
        {"editTime.prop", "Edit Time"},
        {"keywords.prop", "Keywords"},
        {"lastauthor.prop", "Last Saved By"},
        {"lastprinted.prop", "Last Printed"},
        {"lastsave.prop", "Date Last Saved"},
        {"pagecount.prop", "Page Count"},
        {"revnumber.prop", "Revision Number"},
        {"security.prop", "Security"},
        {"subject.prop", "Subject"},
        {"template.prop", "Template"},
        {"title.prop", "Название"},
        {"wordcount.prop", "Word Count"},
        {"ok.label", "OK"},
        {"error.label", "Ошибка"},
        {"notfound.label", "Не найдено"},
        {"directoryImage", "/directory.png"},
        {"excelFileImage", "/excelFile.png"},
        {"wordFileImage", "/wordFile.png"},
        {"splash.image", "/DocViewer.png"},
        {"splash.text", ""},
        {"sendConfirm.image", "/sendConfirm.png"},
        {"splash.timeout", "4000"},
        {"errormsg.timeout", "3000"},
        {"application.version", "1.0"},
        {"application.emailaddress", "support@docviewer.example"},
        {"application.icon", "/resources/icon_32.png"},
        {"imageText.image", "/image.png"},
        {"imageText.highlight.image", "/image-hilite.png"},
        {"table.image", "/table.png"},
        {"table.highlight.image", "/table-hilite.png"},
        {"send.irda", "false"},
        {"send.bluetooth", "true"},
        {"send.usb", "false"},
        {"size.prop", "Размер"},
        {"brokenImageText.image", "/broken-image.png"},
        {"brokenImageText.highlight.image", "/broken-image-hilite.png"},
        {"help.file", "/help/help.xml"}
    };

    /**
    * Return the list of this class's localized resources.
    *
    * @return A dimension array containing this class's localized resources
    */
    public final Object[][] getContents() {
        // Returns the static table itself rather than a copy, so every caller shares one array,
        // and a change a caller makes to a row is seen by every later lookup. The declared type is
        // Object[][], but each row is a pair of Strings, so a caller can cast any entry to String.
        // Numeric entries such as splash.timeout (4000) and errormsg.timeout (3000), and flags
        // such as send.bluetooth (true), stay strings here; any conversion to a number or a
        // boolean is left to the code that reads them.
        return resourceTable;
    }
}
